package app.di;

import config.AppConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class CacheServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null cache service from the module.
     */
    public static AppConfig provideCacheService(AppConfigModule appConfigModule) {
        return Preconditions.checkNotNull(appConfigModule.provideCache());
    }
}
