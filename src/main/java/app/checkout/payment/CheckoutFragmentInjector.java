package app.checkout.payment;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.checkout.CheckoutFragment;

/**
 * The checkout screen's injection hook (the fragment component implements it), and the setter of
 * its injected field, which DaggerAppComponent calls.
 */
public interface CheckoutFragmentInjector {
    void injectCheckoutFragment(CheckoutFragment fragment);

    static void injectEventLogger(CheckoutFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
