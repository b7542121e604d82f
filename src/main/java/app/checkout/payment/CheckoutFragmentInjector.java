package app.checkout.payment;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.checkout.CheckoutFragment;

/**
 * The checkout screen's injector: the fragment component injects the screen (BaseCheckoutFragment
 * calls it once), and DaggerAppComponent sets each injected field through the static setter.
 */
public interface CheckoutFragmentInjector {
    void injectCheckoutFragment(CheckoutFragment fragment);

    static void injectEventLogger(CheckoutFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
