package onboarding2;

import app.onboarding2.OnBoardingLocationFragment;

/** Injects the location onboarding page. */
public interface OnBoardingLocationInjector {
    void injectOnBoardingLocationFragment(OnBoardingLocationFragment fragment);
}
