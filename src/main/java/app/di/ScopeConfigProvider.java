package app.di;

import app.scope.ScopeConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ScopeConfigProvider implements Factory {

    /**
     * The string goes to the module unchanged; checkNotNull rejects a null config.
     */
    public static ScopeConfig provideScopeConfig(AppConfigModule appConfigModule, String str) {
        return Preconditions.checkNotNull(appConfigModule.provideScopeClient(str));
    }
}
