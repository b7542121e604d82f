package onboardingpages;

import app.analytics.MParticleEventLogger;
import app.onboarding2.OnBoardingFirstPageFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class FirstPageInjector {
    public static void injectEventLogger(OnBoardingFirstPageFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
