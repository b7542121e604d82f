/*
 * Receives a ScreenResolutionActivity so its dependencies can be injected into it.
 */
package app.navigation;

import com.seltatix.apps.stock.views.resolver.ScreenResolutionActivity;

public interface ScreenResolutionCallback {

    void injectScreenResolutionActivity(ScreenResolutionActivity screenResolutionActivity);
}
