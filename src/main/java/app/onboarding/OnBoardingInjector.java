/*
 * One-method contract for injecting dependencies into an OnBoardingActivity instance.
 */
package app.onboarding;

import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity;

public interface OnBoardingInjector {
  void injectActivity(OnBoardingActivity activity);
}
