package profile2;

import com.seltatix.apps.stock.views.profile.settings.AppSettingsFragment;

/** Injects AppSettingsFragment; BaseSettingsFragment casts its generated component to it. */
public interface AppSettingsFragmentInjector {
    void injectAppSettingsFragment(AppSettingsFragment fragment);
}
