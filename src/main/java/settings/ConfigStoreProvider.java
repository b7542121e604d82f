/*
 * Hands the settings module's config store to the dependency graph, passing the context straight
 * to the module's method.
 */
package settings;

import android.content.Context;
import config.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigStoreProvider implements Factory {

    /**
     * checkNotNull rejects a null store from the module.
     */
    public static ConfigStore provideConfigStore(SettingsModule settingsModule, Context context) {
        return Preconditions.checkNotNull(settingsModule.provideConfigStore(context));
    }
}
