package dashboard;

/** Key of DashboardOrderViewModel in an activity's set of view-model keys: its class name. */
public final class DashboardOrderViewModelKey {
    public static final String key = DashboardOrderViewModel.class.getName();

    private DashboardOrderViewModelKey() {
    }
}
