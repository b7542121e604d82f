package creditcard;

import app.analytics.MParticleEventLogger;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class AddCreditCardInjector {
    public static void injectEventLogger(AddCreditCardActivity instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
