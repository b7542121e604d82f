/*
 * View binding for a list item layout whose root is a FrameLayout. It holds typed references to
 * eight child views and exposes the root through getRoot. inflate never attaches during inflation;
 * it may add the root to the parent afterwards, then passes the root to bind. bind looks up each
 * child by ID in a fixed order. It either builds the binding or throws an exception naming the
 * first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

import app.dialogs.IdResources;
import app.dialogs.LayoutResources;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final DrabeLioTextView title;

    @NonNull
    public final DrabeLioTextView subtitle;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ConstraintLayout detailsContainer;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final DrabeLioButton actionButton;

    private ListItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull DrabeLioTextView title, @NonNull DrabeLioTextView subtitle,
            @NonNull ConstraintLayout container, @NonNull ImageView badge,
            @NonNull ConstraintLayout detailsContainer, @NonNull ImageView arrow,
            @NonNull DrabeLioButton actionButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.badge = badge;
        this.detailsContainer = detailsContainer;
        this.arrow = arrow;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item root itself rather than the parent. The
        // parent still supplies layout params.
        View root = inflater.inflate(LayoutResources.layoutFirst, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, even though the parameter allows null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // Each failed lookup breaks out of the labeled block, with id still set to the ID that
        // failed. Reaching the return means all eight views were found.
        missingId: {
            id = IdResources.icon;
            // findChildViewById searches the root's descendants. The cast expects the layout to
            // declare this view type for the ID.
            AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = IdResources.title;
            DrabeLioTextView title = (DrabeLioTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = IdResources.subtitle;
            DrabeLioTextView subtitle = (DrabeLioTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // Both container lookups must resolve to ConstraintLayout instances, or the cast
            // throws.
            id = IdResources.container;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = IdResources.badge;
            ImageView badge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = IdResources.detailsContainer;
            ConstraintLayout detailsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detailsContainer == null) {
                break missingId;
            }

            id = IdResources.arrow;
            ImageView arrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = IdResources.actionButton;
            DrabeLioButton actionButton = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root cast expects the layout's root to be a FrameLayout. Any other root type
            // throws ClassCastException.
            return new ListItemBinding((FrameLayout) rootView, icon, title, subtitle, container,
                    badge, detailsContainer, arrow, actionButton);
        }
        // Example: if icon and title are found but subtitle is missing, id holds
        // IdResources.subtitle, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
