/*
 * Assigns an MParticleEventLogger to a JoinWaitlistFragment's mParticleAnalytics field from
 * outside that class.
 */
package app.waitlist2;

import com.seltatix.libs.waitlist.ui.JoinWaitlistFragment;

import app.analytics.MParticleEventLogger;

public abstract class JoinWaitlistFragmentFieldSetter {
    public static void injectMParticleAnalytics(JoinWaitlistFragment __target, MParticleEventLogger mParticleAnalytics) {
        __target.mParticleAnalytics = mParticleAnalytics;
    }
}
