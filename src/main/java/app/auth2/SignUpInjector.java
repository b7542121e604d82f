/*
 * Declares the one hook that supplies an AppSignUpActivity with its dependencies.
 */
package app.auth2;

import com.seltatix.apps.stock.views.auth.AppSignUpActivity;

public interface SignUpInjector {
    void injectSignUp(AppSignUpActivity activity);
}
