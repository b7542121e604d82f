package app.di;

import network.ApiConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApiConfigAccessor implements Factory {
    /**
     * Casts whatever EntryPointLookup.get returns for this environment; a result that is not a
     * ApiConfig throws ClassCastException.
     */
    public static ApiConfig getApiConfig(AppConfigModule appConfig, String environment) {
        return (ApiConfig) Preconditions.checkNotNullFromProvides(appConfig.provideApiHostService(environment));
    }
}
