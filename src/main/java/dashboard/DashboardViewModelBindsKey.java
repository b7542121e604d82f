package dashboard;

import app.dashboard3.DashboardViewModel;

/** Key of DashboardViewModel's provider in the view-model component's map: its class name. */
public final class DashboardViewModelBindsKey {
    public static final String key = DashboardViewModel.class.getName();

    private DashboardViewModelBindsKey() {
    }
}
