/*
 * Static helper that sets a TextView's text; the private constructor prevents instances.
 */
package util;

import android.widget.TextView;

/**
 * TextView helpers.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
    }
}
