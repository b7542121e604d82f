/*
 * Static helper that puts an event logger into a recent-orders fragment's analytics field.
 */
package app.orders.recent;

import app.analytics.MParticleEventLogger;

public abstract class FragmentFactoryInjector {
    public static void injectMParticleAnalytics(DashboardRecentOrdersFragment fragment, MParticleEventLogger eventLogger) {
        fragment.mParticleAnalytics = eventLogger;
    }
}
