package dashboard;

/** Marks DashboardWaitlistViewModel as a view model that the activity's factory creates. */
public final class DashboardWaitlistViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private DashboardWaitlistViewModelKeyProvider() {
    }
}
