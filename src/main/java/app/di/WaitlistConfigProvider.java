package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import waitlist.api.WaitlistConfig;

public abstract class WaitlistConfigProvider implements ProviderFactory {

    /**
     * The string goes to the module unchanged; checkNotNull rejects a null config.
     */
    public static WaitlistConfig provideWaitlistConfig(AppConfigModule appConfigModule, String str) {
        return Preconditions.checkNotNull(appConfigModule.provideWaitlistConfig(str));
    }
}
