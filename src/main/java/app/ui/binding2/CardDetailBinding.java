/*
 * Holds typed references to the detail card's views: two ConstraintLayouts, four TextViews, an
 * ImageView and a button under a CardView root. inflate creates the layout from
 * LayoutIds.cardDetail and passes the new view to bind. bind looks up the eight children one by
 * one, in field order, and fails on the first one that is absent. Several ids are shared names
 * such as primaryText and secondaryText, so a field name does not always match the id it is found
 * under.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class CardDetailBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    /**
     * Looked up under the headingText id.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Looked up under the primaryText id.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Looked up under the mainImage id.
     */
    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView bodyText;

    /**
     * Looked up under the secondaryText id.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatButton confirmButton;

    private CardDetailBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull ImageView thumbnailImage, @NonNull TextView bodyText,
            @NonNull TextView footerText, @NonNull AppCompatButton confirmButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to {@code root} if {@code attachToRoot} is set. */
    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        // Inflating with false and then adding the view by hand keeps the card as the returned
        // view whether or not it is attached.
        View view = inflater.inflate(LayoutIds.cardDetail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each check sets id before the lookup, so when a break happens, id names exactly the view
        // that was not found. Views found before the missing one are discarded.
        missingId: {
            id = ViewIds.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.bodyLayout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.headingText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.primaryText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.mainImage;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = ViewIds.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.confirmButton;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a CardView, even
            // when all eight children were found.
            return new CardDetailBinding((CardView) rootView, headerLayout, bodyLayout, titleText,
                    subtitleText, thumbnailImage, bodyText, footerText, confirmButton);
        }
        // getResourceName itself throws if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
