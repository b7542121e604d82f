package appsettings;

import com.seltatix.apps.stock.views.profile.settings.AppSettingsViewModel;

/** Key of AppSettingsViewModel in an activity's set of view-model keys: its class name. */
public final class AppSettingsViewModelKey {
    public static final String key = AppSettingsViewModel.class.getName();

    private AppSettingsViewModelKey() {
    }
}
