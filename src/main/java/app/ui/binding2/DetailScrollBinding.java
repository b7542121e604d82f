/*
 * Holds typed references to fourteen child views of a detail screen under a ScrollView root. It
 * has no inflate method, so callers supply an already inflated view to bind. bind resolves each
 * child in field order, stops at the first id it cannot find, and reports that id by resource
 * name. Several fields are found under ids whose names differ from the field, such as headingText
 * for headerText and mainImage for avatarImage.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class DetailScrollBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Looked up under the headingText id.
     */
    @NonNull
    public final TextView headerText;

    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View dividerView;

    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View spacerView;

    /**
     * Looked up under the primaryText id.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Looked up under the mainImage id.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final LinearLayout detailsLayout;

    private DetailScrollBinding(@NonNull ScrollView rootView, @NonNull TextView headerText,
            @NonNull View dividerView, @NonNull View spacerView, @NonNull TextView nameText,
            @NonNull ImageView avatarImage, @NonNull TextView dateText,
            @NonNull TextView statusText, @NonNull TextView summaryText,
            @NonNull AppCompatButton actionButton, @NonNull TextView priceText,
            @NonNull TextView footnoteText, @NonNull ImageView photoImage,
            @NonNull TextView captionText, @NonNull LinearLayout detailsLayout) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.footnoteText = footnoteText;
        this.photoImage = photoImage;
        this.captionText = captionText;
        this.detailsLayout = detailsLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The view passed in must already be inflated, since this class has no inflate method of its
     * own.
     */
    @NonNull
    public static DetailScrollBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block gives all fourteen lookups one shared exit: a break skips the
        // constructor and lands on the error path with id still set.
        missingId: {
            // The lookups run in field order, so if several views are missing, only the first in
            // this order is reported.
            id = ViewIds.headingText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.spacerView;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = ViewIds.primaryText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.mainImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.footnoteText;
            TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = ViewIds.photoImage;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = ViewIds.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ScrollView, and that check
            // only happens after every child is found.
            return new DetailScrollBinding((ScrollView) rootView, headerText, dividerView,
                    spacerView, nameText, avatarImage, dateText, statusText, summaryText,
                    actionButton, priceText, footnoteText, photoImage, captionText, detailsLayout);
        }
        // The resource name makes the exception message name the missing view rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
