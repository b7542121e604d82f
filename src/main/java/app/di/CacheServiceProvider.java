package app.di;

import cache.CacheService;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class CacheServiceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null cache service from the module.
     */
    public static CacheService provideCacheService(AppConfigModule appConfigModule) {
        return Preconditions.checkNotNull(appConfigModule.provideCache());
    }
}
