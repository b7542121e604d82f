package onboardingpages;

import app.analytics.MParticleEventLogger;
import app.onboarding2.OnBoardingLocationFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class LocationPageInjector {
    public static void injectEventLogger(OnBoardingLocationFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
