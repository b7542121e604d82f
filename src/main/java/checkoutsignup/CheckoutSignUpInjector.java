/*
 * Assigns the checkout sign-up fragment's event logger and store cache fields. Until both calls
 * run, those fields stay unset, since nothing here checks them.
 */
package checkoutsignup;

import app.analytics.MParticleEventLogger;
import app.basket3.CheckoutSignUpFragment;
import app.di.StoreCache;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class CheckoutSignUpInjector {
    public static void injectEventLogger(CheckoutSignUpFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }

    /**
     * The StoreCache lands in the field named storeRepository.
     */
    public static void injectStoreCache(CheckoutSignUpFragment instance, StoreCache storeRepository) {
        instance.storeRepository = storeRepository;
    }
}
