package maintenance;

import app.navigation.MaintenanceViewModel;

/** Key of MaintenanceViewModel in an activity's set of view-model keys: its class name. */
public final class MaintenanceViewModelKey {
    public static final String key = MaintenanceViewModel.class.getName();

    private MaintenanceViewModelKey() {
    }
}
