package dashboard;

import app.dashboard3.OrderViewModel;

/** Key of DashboardOrderViewModel's provider in the view-model component's map: its class name. */
public final class DashboardOrderViewModelBindsKey {
    public static final String key = OrderViewModel.class.getName();

    private DashboardOrderViewModelBindsKey() {
    }
}
