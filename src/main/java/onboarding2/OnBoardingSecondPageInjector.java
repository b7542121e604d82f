package onboarding2;

import app.onboarding2.OnBoardingSecondPageFragment;

/** Injects the second onboarding page (join the club). */
public interface OnBoardingSecondPageInjector {
    void injectOnBoardingSecondPageFragment(OnBoardingSecondPageFragment fragment);
}
