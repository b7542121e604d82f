/*
 * Static setters that assign an analytics logger, a store repository and a WaitlistState tracker
 * to fields of a WaitlistSuccessFragment. Each method writes exactly one field of the target
 * directly and returns nothing.
 */
package app.waitlist2;

import com.seltatix.libs.waitlist.ui.WaitlistSuccessFragment;

import app.analytics.MParticleEventLogger;
import com.seltatix.libs.waitlist.ui.WaitlistState;

import repository.StoreRepository;

public abstract class WaitlistSuccessFragmentFieldSetter {
    public static void injectMParticleAnalytics(WaitlistSuccessFragment __target, MParticleEventLogger mParticleAnalytics) {
        __target.mParticleAnalytics = mParticleAnalytics;
    }

    public static void injectStoreRepository(WaitlistSuccessFragment __target, StoreRepository storeRepository) {
        __target.storeRepository = storeRepository;
    }

    public static void injectTracker(WaitlistSuccessFragment __target, WaitlistState tracker) {
        __target.tracker = tracker;
    }
}
