package dashboard;

import app.dashboard3.WaitlistViewModel;

/** Key of DashboardWaitlistViewModel in an activity's set of view-model keys: its class name. */
public final class DashboardWaitlistViewModelKey {
    public static final String key = WaitlistViewModel.class.getName();

    private DashboardWaitlistViewModelKey() {
    }
}
