package maintenance;

/** Marks MaintenanceViewModel as a view model that the activity's factory creates. */
public final class MaintenanceViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private MaintenanceViewModelKeyProvider() {
    }
}
