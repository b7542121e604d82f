/*
 * Static helper that assigns an event logger to an OrderDetailFragment's analytics field.
 */
package app.orders.recent;

import com.seltatix.apps.stock.views.order.recent.OrderDetailFragment;

import app.analytics.MParticleEventLogger;

public abstract class OrderDetailFactoryInjector {
    public static void injectMParticleAnalytics(OrderDetailFragment fragment, MParticleEventLogger eventLogger) {
        fragment.mParticleAnalytics = eventLogger;
    }
}
