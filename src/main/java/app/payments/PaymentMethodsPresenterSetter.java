package app.payments;

import com.seltatix.apps.stock.views.payments.ManagePaymentMethodsFragment;

import app.analytics.MParticleEventLogger;

/*
Sets the analytics logger of a ManagePaymentMethodsFragment
 */
public abstract class PaymentMethodsPresenterSetter {
    /**
     * Despite the name, this writes the fragment's analytics field directly. A null fragment
     * throws NullPointerException.
     */
    public static void setPresenter(ManagePaymentMethodsFragment fragment, MParticleEventLogger mParticleAnalytics) {
        fragment.mParticleAnalytics = mParticleAnalytics;
    }
}
