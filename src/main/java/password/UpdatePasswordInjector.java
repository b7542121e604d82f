package password;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.profile.password.UpdatePasswordActivity;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class UpdatePasswordInjector {
    public static void injectEventLogger(UpdatePasswordActivity instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
