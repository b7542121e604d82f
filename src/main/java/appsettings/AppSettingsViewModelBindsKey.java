package appsettings;

import com.seltatix.apps.stock.views.profile.settings.AppSettingsViewModel;

/** Key of AppSettingsViewModel's provider in the view-model component's map: its class name. */
public final class AppSettingsViewModelBindsKey {
    public static final String key = AppSettingsViewModel.class.getName();

    private AppSettingsViewModelBindsKey() {
    }
}
