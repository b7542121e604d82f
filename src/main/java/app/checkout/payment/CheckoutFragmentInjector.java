package app.checkout.payment;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.checkout.CheckoutFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class CheckoutFragmentInjector {
    public static void injectEventLogger(CheckoutFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
