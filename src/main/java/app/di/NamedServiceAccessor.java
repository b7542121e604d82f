package app.di;

import config.NamedService;
import entry.EntryPointLookup;
import entry.EntryPointMarker;

public abstract class NamedServiceAccessor implements EntryPointMarker {
    /**
     * Casts whatever EntryPointLookup.get returns for this environment; a result that is not a
     * NamedService throws ClassCastException.
     */
    public static NamedService getNamedService(AppConfigModule appConfig, String environment) {
        return (NamedService) EntryPointLookup.get(appConfig.provideNamedService(environment));
    }
}
