package maintenance;

import app.navigation.MaintenanceViewModel;

/** Key of MaintenanceViewModel's provider in the view-model component's map: its class name. */
public final class MaintenanceViewModelBindsKey {
    public static final String key = MaintenanceViewModel.class.getName();

    private MaintenanceViewModelBindsKey() {
    }
}
