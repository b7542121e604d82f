package app.di;

import app.scope.ScopeConfig;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class ScopeConfigProvider implements ProviderFactory {

    /**
     * The string goes to the module unchanged; checkNotNull rejects a null config.
     */
    public static ScopeConfig provideScopeConfig(AppConfigModule appConfigModule, String str) {
        return Preconditions.checkNotNull(appConfigModule.provideScopeConfig(str));
    }
}
