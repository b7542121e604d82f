package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen helpers: hiding the soft keyboard and converting dp to pixels.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /** Hides the soft keyboard if the activity's focused view has it open. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /** Readies the activity for a dialog: the keyboard is closed first. */
    public static void prepareForDialog(Activity activity) {
        hideKeyboard(activity);
    }

    /** Applies a changed soft-input mode: the open keyboard is closed so the window is laid out again. */
    public static void applyToActivity(Activity activity) {
        hideKeyboard(activity);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
