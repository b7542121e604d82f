package app.waitlist2;

import com.seltatix.libs.waitlist.ui.WaitlistSuccessFragment;

import app.analytics.MParticleEventLogger;
import com.seltatix.libs.waitlist.ui.WaitlistState;

import repository.StoreRepository;

/**
 * Static setters that write dependencies straight into WaitlistSuccessFragment fields. Each method
 * assigns the field that matches its parameter type.
 */
public abstract class WaitlistSuccessFragmentFieldSetter {
    public static void injectViewModelFactory(WaitlistSuccessFragment __target, MParticleEventLogger mParticleAnalytics) {
        __target.mParticleAnalytics = mParticleAnalytics;
    }

    public static void injectAnalytics(WaitlistSuccessFragment __target, StoreRepository storeRepository) {
        __target.storeRepository = storeRepository;
    }

    public static void injectSession(WaitlistSuccessFragment __target, WaitlistState tracker) {
        __target.tracker = tracker;
    }
}
