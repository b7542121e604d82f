package dashboard;

import app.dashboard3.OrderViewModel;

/** Key of DashboardOrderViewModel in an activity's set of view-model keys: its class name. */
public final class DashboardOrderViewModelKey {
    public static final String key = OrderViewModel.class.getName();

    private DashboardOrderViewModelKey() {
    }
}
