package app.di;

import app.analytics.MParticleEventLogger;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class MParticleEventLoggerProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null logger from the component instead of injecting it.
     */
    public static MParticleEventLogger provideMParticleEventLogger(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getMParticleEventLogger());
    }
}
