package dashboard;

import app.dashboard3.DashboardViewModel;

/** Key of DashboardViewModel in an activity's set of view-model keys: its class name. */
public final class DashboardViewModelKey {
    public static final String key = DashboardViewModel.class.getName();

    private DashboardViewModelKey() {
    }
}
