package onboarding2;

import app.onboarding2.OnBoardingFirstPageFragment;

/** Injects the first onboarding page (to go). */
public interface OnBoarding2Injector {
    void injectOnBoardingFirstPageFragment(OnBoardingFirstPageFragment fragment);
}
