package app.dashboard;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class DashboardHomeInjector {
    public static void setFragmentDependency(DashboardHomeFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
