/*
 * Holds typed references to the ten child views of one inflated layout whose root is a
 * ConstraintLayout. inflate builds the layout from LayoutIds.layoutFirst and hands the root to
 * bind. bind looks up each child by its ActionSheetIds id in a fixed order and builds the binding
 * only when every view is found. The first lookup that fails stops the search, and its id is
 * turned into a resource name for the thrown NullPointerException. The public view fields are
 * final and are set once, in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ActionSheetIds;
import app.resources3.LayoutIds;

public final class ActionSheetBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated root stays private and is exposed only through getRoot, which narrows the
     * return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space spacerLeft;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatButton tertiaryButton;

    @NonNull
    public final Space spacerBottom;

    /**
     * Private, so instances come only from bind, after each of the ten views has been checked as
     * non-null.
     */
    private ActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacerLeft,
      @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull ImageView iconImage, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull AppCompatButton tertiaryButton,
      @NonNull Space spacerBottom) {
        this.rootView = rootView;
        this.spacerLeft = spacerLeft;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.spacerBottom = spacerBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent, while attaching is left to the explicit addView below.
        View root = inflater.inflate(LayoutIds.layoutFirst, parent, false);
        // parent is dereferenced here, so a non-null parent is needed whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionSheetBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is assigned before each lookup so that after a break it
        // names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the exception below. For example, if title_text is absent, id holds
        // ActionSheetIds.title_text when control leaves the block, space_left and container have
        // already been found, and the later ids are never searched.
        missingId: {
            id = ActionSheetIds.space_left;
            Space spaceLeft = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spaceLeft == null) {
                break missingId;
            }

            id = ActionSheetIds.container;
            LinearLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ActionSheetIds.title_text;
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ActionSheetIds.subtitle_text;
            TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ActionSheetIds.price_text;
            TextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ActionSheetIds.icon_image;
            ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ActionSheetIds.primary_button;
            AppCompatButton primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ActionSheetIds.secondary_button;
            AppCompatButton secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ActionSheetIds.tertiary_button;
            AppCompatButton tertiaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ActionSheetIds.spacer_bottom;
            Space spacerBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spacerBottom == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a root of another type throws
            // ClassCastException here even when every child exists.
            return new ActionSheetBinding((ConstraintLayout) rootView, spaceLeft,
                container, titleText, subtitleText, priceText, iconImage, primaryButton,
                secondaryButton, tertiaryButton, spacerBottom);
        }
        // Reached only through a break; getResourceName converts the numeric id into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
