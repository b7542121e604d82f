package dashboard;

/** Key of DashboardWaitlistViewModel in an activity's set of view-model keys: its class name. */
public final class DashboardWaitlistViewModelKey {
    public static final String key = DashboardWaitlistViewModel.class.getName();

    private DashboardWaitlistViewModelKey() {
    }
}
