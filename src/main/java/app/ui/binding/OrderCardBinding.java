/*
 * View binding for an order card layout with a FrameLayout root. It holds typed references to six
 * child views, two of them buttons. inflate never attaches during inflation; it may add the root
 * to the parent afterwards, then calls bind. bind looks up each child by ID in a fixed order. It
 * either returns the binding or throws with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

import app.dialogs.IdResources;
import app.dialogs.LayoutResources;

public final class OrderCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final DrabeLioButton primaryButton;

    @NonNull
    public final DrabeLioButton secondaryButton;

    @NonNull
    public final DrabeLioTextView title;

    @NonNull
    public final DrabeLioTextView subtitle;

    @NonNull
    public final AppCompatImageView badge;

    private OrderCardBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull DrabeLioButton primaryButton, @NonNull DrabeLioButton secondaryButton,
            @NonNull DrabeLioTextView title, @NonNull DrabeLioTextView subtitle,
            @NonNull AppCompatImageView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the card root, which bind
        // then expects.
        View root = inflater.inflate(LayoutResources.layoutSecond, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderCardBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // A failed lookup leaves the labeled block with id set to that ID. Only a complete set of
        // views reaches the constructor.
        missingId: {
            id = IdResources.icon;
            // The cast expects the layout to declare this view type for the ID.
            AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = IdResources.primaryButton;
            DrabeLioButton primaryButton = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = IdResources.secondaryButton;
            DrabeLioButton secondaryButton = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Field names differ from the IDs here: title comes from the heading ID, and subtitle
            // from the message ID.
            id = IdResources.heading;
            DrabeLioTextView title = (DrabeLioTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = IdResources.message;
            DrabeLioTextView subtitle = (DrabeLioTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // badge is looked up with the image ID.
            id = IdResources.image;
            AppCompatImageView badge = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new OrderCardBinding((FrameLayout) rootView, icon, primaryButton, secondaryButton,
                    title, subtitle, badge);
        }
        // Example: if only the image view is missing, id holds IdResources.image, and the message
        // reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
