package dashboard;

/** Key of DashboardWaitlistViewModel's provider in the view-model component's map: its class name. */
public final class DashboardWaitlistViewModelBindsKey {
    public static final String key = DashboardWaitlistViewModel.class.getName();

    private DashboardWaitlistViewModelBindsKey() {
    }
}
