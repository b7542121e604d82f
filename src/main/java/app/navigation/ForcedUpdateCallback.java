/*
 * Receives a ForcedUpdateActivity so its dependencies can be injected.
 */
package app.navigation;

import com.seltatix.apps.stock.views.resolver.ForcedUpdateActivity;

public interface ForcedUpdateCallback {
    void injectForcedUpdateActivity(ForcedUpdateActivity forcedUpdateActivity);
}
