package app.checkout.order;

import android.view.View;

/**
 * The data-binding adapter that sets a bound view's enabled state; the generated bindings call it
 * under the names below.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setEnabledState(View view, boolean enabled) {
        setEnabled(view, enabled);
    }

    public static void applyBooleanAttribute(View view, boolean enabled) {
        setEnabled(view, enabled);
    }

    public static void bindTextView(View view, boolean enabled) {
        setEnabled(view, enabled);
    }
}
