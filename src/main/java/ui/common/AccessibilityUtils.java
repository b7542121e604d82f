package ui.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Contains functions that add or improve accessibility in Android views.
 */

public abstract class AccessibilityUtils {

    /**
     * Set description in a view. Using resource to get description. You could pass placeholder values in
     * resource strings.
     *
     * @param context The context of this view.
     * @param view The view which will be added accessibility description.
     * @param accessibilityStringRes The accessibility string to get description for this view.
     * @param placeholder The placeholder for this description to replace.
     */
    public static void setDescriptionFromResource(Context context, View view, int accessibilityStringRes, Object ... placeholder){
        // A null context or view makes this a no-op.
        if(context != null && view != null) {
            // Only an explicit null array skips formatting. Empty varargs still go through the
            // format overload.
            if (placeholder == null) view.setContentDescription(context.getString(accessibilityStringRes));
            else view.setContentDescription(context.getString(accessibilityStringRes, placeholder));
        }
    }

    /**
     * Set description in a view if the description is not empty.
     *
     * @param view The view which will be added accessibility description.
     * @param description The description to set.
     */
    public static void setDescription(View view, String description) {
        // A null or empty description leaves the existing content description unchanged rather
        // than clearing it.
        if (view != null && !TextUtils.isEmpty(description)) {
            view.setContentDescription(description);
        }
    }

    /**
     * Set description in a view and add extra heading description depending on api level.
     *
     * @param context The context of this view.
     * @param view The view which will be added accessibility description.
     * @param description The description to set.
     */
    public static void setHeadingDescription(Context context, View view, String description) {
        if(context != null && view != null) {
            // API 28 and above mark the view as a heading. Older versions append the heading
            // string to the spoken text instead, so "Checkout" is read as "Checkout" followed by
            // that string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.setAccessibilityHeading(true);
                AccessibilityUtils.setDescription(view, description);
            } else {
                description = String.format("%s %s", description, context.getString(StringResources.heading));
                AccessibilityUtils.setDescription(view, description);
            }
        }
    }


    /**
     * Install an accessibility delegate on the input field that sets an empty value on its node info.
     * @param textInputLayout The component that represents an input field
     */
    public static void clearTextInputDescription(TextInputLayout textInputLayout){
        if (textInputLayout == null){
            return;
        }

        // Replaces any delegate already set on the layout.
        textInputLayout.setTextInputAccessibilityDelegate(new TextInputLayout.AccessibilityDelegate(textInputLayout) {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // Super runs first, so the empty string written afterwards is the value that
                // stays.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("");
            }
        });
    }
}
