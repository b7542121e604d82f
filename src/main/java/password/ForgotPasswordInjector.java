package password;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.profile.password.ForgotPasswordActivity;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class ForgotPasswordInjector {
    public static void injectEventLogger(ForgotPasswordActivity instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
