package dashboard;

/** Marks DashboardOrderViewModel as a view model that the activity's factory creates. */
public final class DashboardOrderViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private DashboardOrderViewModelKeyProvider() {
    }
}
