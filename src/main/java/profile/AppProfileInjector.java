package profile;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.profile.user.AppProfileFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class AppProfileInjector {
    public static void injectEventLogger(AppProfileFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
