/*
 * Each static method assigns one dependency to a field of the given activity; a repeat call
 * overwrites the earlier value, and neither method checks for null.
 */
package giftcards;

import account.AuthRepository;
import app.analytics.MParticleEventLogger;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class AddGiftCardInjector {
    /**
     * The AuthRepository is stored in the field named paymentRepository.
     */
    public static void injectAuthRepository(AddGiftCardActivity instance, AuthRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectEventLogger(AddGiftCardActivity instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
