/*
 * Returns the MParticleEventLogger exposed by a ServiceComponent; if that getter yields null,
 * NullPointerException is thrown instead of returning it.
 */
package app.di;

import app.analytics.MParticleEventLogger;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MParticleEventLoggerProvider implements Factory {

    public static MParticleEventLogger provideMParticleEventLogger(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getMParticleEventLogger());
    }
}
