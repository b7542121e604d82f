package app.checkout.success;

import com.seltatix.apps.stock.views.order.checkout.success.CheckoutSuccessFragment;

import app.analytics.MParticleEventLogger;

public abstract class CheckoutSuccessFragmentInjector {
    /**
     * Writes straight to the fragment's field, so mParticleAnalytics must stay public.
     */
    public static void injectMParticleAnalytics(CheckoutSuccessFragment fragment, MParticleEventLogger eventLogger) {
        fragment.mParticleAnalytics = eventLogger;
    }
}
