package appsettings;

import com.seltatix.apps.stock.views.profile.settings.NotificationViewModel;

/** Key of NotificationViewModel in an activity's set of view-model keys: its class name. */
public final class AppSettingsViewModelKey {
    public static final String key = NotificationViewModel.class.getName();

    private AppSettingsViewModelKey() {
    }
}
