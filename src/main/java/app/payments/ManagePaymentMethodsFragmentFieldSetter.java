package app.payments;

import com.seltatix.apps.stock.views.payments.ManagePaymentMethodsFragment;

import app.analytics.MParticleEventLogger;

/*
Sets the analytics logger of a ManagePaymentMethodsFragment
 */
public abstract class ManagePaymentMethodsFragmentFieldSetter {
    /**
     * Writes the fragment's analytics field directly. A null fragment throws NullPointerException.
     */
    public static void injectMParticleAnalytics(ManagePaymentMethodsFragment fragment, MParticleEventLogger mParticleAnalytics) {
        fragment.mParticleAnalytics = mParticleAnalytics;
    }
}
