/*
 * View binding for a minimal order card with a FrameLayout root and four child views: one image,
 * one button and two text views. inflate inflates without attaching, optionally adds the root to
 * the parent, then calls bind. bind resolves the children in order, returning the binding or
 * throwing with the first missing ID's resource name.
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

public final class OrderCardMinimalBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final DrabeLioButton actionButton;

    @NonNull
    public final DrabeLioTextView title;

    @NonNull
    public final DrabeLioTextView subtitle;

    private OrderCardMinimalBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull DrabeLioButton actionButton,
            @NonNull DrabeLioTextView title, @NonNull DrabeLioTextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.actionButton = actionButton;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderCardMinimalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the card root for bind.
        View root = inflater.inflate(LayoutResources.layoutFourth, parent, false);
        if (attachToParent) {
            // A null parent cannot be attached to, so attachToParent true needs one.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderCardMinimalBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // A failed lookup breaks out with id naming it. Only when all four views are found is the
        // binding built.
        missingId: {
            id = IdResources.icon;
            AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // actionButton is read from the button ID, and title and subtitle from the heading and
            // message IDs below.
            id = IdResources.button;
            DrabeLioButton actionButton = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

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

            // The root cast expects a FrameLayout and throws for any other type.
            return new OrderCardMinimalBinding((FrameLayout) rootView, icon, actionButton, title,
                    subtitle);
        }
        // Example: if the heading view is missing, id holds IdResources.heading when the block
        // breaks, and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
