/*
 * Callback contract for four navigation actions: next, skip, back and done.
 */
package app.onboarding;

public interface OnBoardingNavigation {
	void onNext();

	void onSkip();

	void onBack();

	void onDone();
}
