package dashboard;

/** Key of DashboardOrderViewModel's provider in the view-model component's map: its class name. */
public final class DashboardOrderViewModelBindsKey {
    public static final String key = DashboardOrderViewModel.class.getName();

    private DashboardOrderViewModelBindsKey() {
    }
}
