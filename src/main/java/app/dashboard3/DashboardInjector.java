/*
 * Injection hook that fills the dependencies of a given DashboardActivity.
 */
package app.dashboard3;

import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

public interface DashboardInjector {

    void inject(DashboardActivity activity);
}
