/*
 * Member-injection helper that writes the given logger straight into the activity's
 * mParticleAnalytics field, replacing any earlier value.
 */
package app.dashboard3;

import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import app.analytics.MParticleEventLogger;

public abstract class DashboardInjection {

    public static void injectMParticleAnalytics(DashboardActivity activity, MParticleEventLogger mParticleEventLogger) {

        activity.mParticleAnalytics = mParticleEventLogger;
    }
}
