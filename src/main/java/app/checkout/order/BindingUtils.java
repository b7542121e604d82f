package app.checkout.order;

import android.view.View;

/**
 * The static binding adapter that the data-binding classes call when they set whether a view is
 * enabled.
 */
public final class BindingUtils {

    private BindingUtils() {
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
