package dashboard;

import app.dashboard3.WaitlistViewModel;

/** Key of DashboardWaitlistViewModel's provider in the view-model component's map: its class name. */
public final class DashboardWaitlistViewModelBindsKey {
    public static final String key = WaitlistViewModel.class.getName();

    private DashboardWaitlistViewModelBindsKey() {
    }
}
