package app.di;

import config.NamedService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NamedServiceAccessor implements Factory {
    /**
     * Casts whatever EntryPointLookup.get returns for this environment; a result that is not a
     * NamedService throws ClassCastException.
     */
    public static NamedService getNamedService(AppConfigModule appConfig, String environment) {
        return (NamedService) Preconditions.checkNotNullFromProvides(appConfig.provideApiHostService(environment));
    }
}
