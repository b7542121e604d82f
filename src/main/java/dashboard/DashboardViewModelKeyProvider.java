package dashboard;

/** Marks DashboardViewModel as a view model that the activity's factory creates. */
public final class DashboardViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private DashboardViewModelKeyProvider() {
    }
}
