/*
 * Declares the one hook that supplies an AppLogInActivity with its dependencies.
 */
package app.auth2;

import com.seltatix.apps.stock.views.auth.AppLogInActivity;

public interface LogInInjector {
    void injectLogIn(AppLogInActivity activity);
}
