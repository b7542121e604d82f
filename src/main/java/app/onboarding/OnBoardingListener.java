/*
 * Single-method callback; implementers react whenever onFinished is invoked.
 */
package app.onboarding;

public interface OnBoardingListener {
    void onFinished();
}
