/*
 * Writes an event logger straight into an AlleVexFragment field, for injection code to call; that
 * field must therefore be reachable from this package.
 */
package app.allevex;

import app.analytics.MParticleEventLogger;

public abstract class FragmentMemberInjector {
    public static void injectParticleEventLogger(
            AlleVexFragment fragment,
            MParticleEventLogger particleEventLogger) {
        fragment.mParticleAnalytics = particleEventLogger;
    }
}
