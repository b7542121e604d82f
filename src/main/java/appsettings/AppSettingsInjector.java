package appsettings;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.profile.settings.AppSettingsFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class AppSettingsInjector {
    public static void injectEventLogger(AppSettingsFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
