package app.auth2;

import com.seltatix.apps.stock.views.auth.AppLogInActivity;

import app.analytics.MParticleEventLogger;

public abstract class LogInActivityInjector {
    /**
     * Writes the field directly, so mParticleAnalytics must stay public on the activity.
     */
    public static void injectMParticleAnalytics(AppLogInActivity activity, MParticleEventLogger eventLogger) {
        activity.mParticleAnalytics = eventLogger;
    }
}
