package onboarding2;

import app.onboarding2.OnBoardingFirstPageFragment;

/** Injects the first onboarding page (to go). */
public interface OnBoardingFirstPageInjector {
    void injectOnBoardingFirstPageFragment(OnBoardingFirstPageFragment fragment);
}
