package onboardingpages;

import app.analytics.MParticleEventLogger;
import app.onboarding2.OnBoardingSecondPageFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class SecondPageInjector {
    public static void injectEventLogger(OnBoardingSecondPageFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
