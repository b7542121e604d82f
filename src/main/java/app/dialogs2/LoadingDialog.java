/*
 * Keeps at most one loading dialog, held in the static currentDialog. showFor creates one for an
 * activity unless that activity already owns it, and dismissCurrent closes it and forgets it.
 * dismissThen lets the looping progress animation finish, plays the completion animation and only
 * then dismisses and runs a callback. These static methods touch views and the shared field
 * directly, so they belong on the UI thread.
 */
package app.dialogs2;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

import ui.common.LayoutResources;
import ui.common.ViewIds;

import logging.Logger;
import app.ui.DimensionUtils;

/*
Dialog to display when loading. This positions a transparent Lottie animation on top of what the user is doing.
The design for this is to play a 'loading' animation, then when we dismiss we play a completion animation.
 */
public class LoadingDialog extends Dialog {
    /**
     * The one dialog on screen now, or null; every static method reads or replaces it.
     */
    private static LoadingDialog currentDialog;

    /**
     * Both animation views are looked up in onCreate and stay null until the dialog is first
     * shown.
     */
    private LottieAnimationView progressAnimation;
    private LottieAnimationView checkAnimation;

    public LoadingDialog(Context context) {
        super(context);
    }

    public static void dismissCurrent() {
        try {
            // Dismissal is skipped when the owner activity is gone or finishing, but the reference
            // is cleared either way, so a stale dialog is dropped; any exception is logged, not
            // thrown.
            if (null!=currentDialog) {
                Activity activity = currentDialog.getOwnerActivity();
                if (null!=activity && !activity.isFinishing()) {
                    currentDialog.dismiss();
                }
                currentDialog = null;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void dismissThen(Runnable after) {
        // The completion sequence plays only while the progress animation is running. With no
        // dialog, no views yet or a stopped animation, the callback runs at once.
        if (null != currentDialog && null != currentDialog.progressAnimation && currentDialog.progressAnimation.isAnimating()) {

            currentDialog.progressAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The dialog may already have been dismissed while the last loop was
                    // finishing; the callback still runs in that case.
                    if (null == currentDialog) {
                        runIfNotNull(after);
                        return;
                    }

                    currentDialog.checkAnimation.setVisibility(View.VISIBLE);
                    currentDialog.progressAnimation.setVisibility(View.INVISIBLE);

                    currentDialog.checkAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After the check animation ends, dismissal waits 100 ms on the main
                            // looper, so its final frame stays on screen that long.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissCurrent();
                                    runIfNotNull(after);
                                }
                            }, 100);

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    currentDialog.checkAnimation.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Turning off looping lets the current cycle end, which fires the onAnimationEnd
            // above; the listener is added first so that end is not missed.
            currentDialog.progressAnimation.loop(false);

        } else {
            runIfNotNull(after);
        }
    }

    private static void runIfNotNull(Runnable runnable) {
        if (null != runnable) runnable.run();
    }

    public static void showFor(Activity activity, String message) {
        if (null==activity || activity.isFinishing()) return;
        // Repeated calls for the same activity reuse the existing dialog instead of stacking a new
        // one; message is not used.
        if (null==currentDialog || currentDialog.getOwnerActivity() != activity) {
            dismissCurrent();
            DimensionUtils.prepareForDialog(activity);
            currentDialog = new LoadingDialog(activity);
            // Not cancelable, so the back key does not close it; only dismissCurrent does.
            currentDialog.setCancelable(false);
            // The owner activity is what dismissCurrent checks before dismissing.
            currentDialog.setOwnerActivity(activity);
            currentDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResources.emptyStateLayout);
        progressAnimation = (LottieAnimationView) findViewById(ViewIds.animation_view);
        checkAnimation = (LottieAnimationView) findViewById(ViewIds.success_animation_view);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        // The content behind is dimmed by 20% and the window background made transparent, so only
        // the animation sits over it.
        windowLayoutParams.dimAmount = 0.2f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(windowLayoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

}
