package appsettings;

import com.seltatix.apps.stock.views.profile.settings.NotificationViewModel;

/** Key of NotificationViewModel's provider in the view-model component's map: its class name. */
public final class AppSettingsViewModelBindsKey {
    public static final String key = NotificationViewModel.class.getName();

    private AppSettingsViewModelBindsKey() {
    }
}
