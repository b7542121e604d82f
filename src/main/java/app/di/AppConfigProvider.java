package app.di;

import config.AppConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppConfigProvider implements Factory {

    /**
     * checkNotNull rejects a null app config from the module.
     */
    public static AppConfig provideAppConfig(AppConfigModule appConfigModule) {
        return Preconditions.checkNotNull(appConfigModule.provideAppConfig());
    }
}
