/*
 * Holds typed references to sixteen child views of the view_expanded_order_details layout: a store
 * section, a time section, a row of buttons, a close icon, and spacing and guideline views.
 * inflate always inflates detached, adds the root to the parent itself when asked, then calls
 * bind. bind looks up each child by id in a fixed order and returns a complete holder, or throws
 * naming the first missing id. The root must be a ConstraintLayout, which bind checks with a cast
 * only after every lookup succeeds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewExpandedOrderDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as LinearLayoutCompat. Assigning the lookup result to this type makes bind throw
     * ClassCastException if the layout uses another container for this id.
     */
    public final LinearLayoutCompat buttonLayout;

    public final ImageView closeImage;

    public final DrabeLioButton elvetroButton;

    public final TextView deliveryPickUpText;

    public final DrabeLioButton pickUpButton;

    public final TextView storeAddressText;

    public final TextView storeEditText;

    public final ConstraintLayout storeLayout;

    public final TextView storeNameText;

    public final TextView timeText;

    public final TextView timeEditText;

    public final ConstraintLayout timeLayout;

    public final ImageView topLine;

    /**
     * A Space draws nothing and only takes up room, yet it is still required, so removing it from
     * the layout makes bind throw.
     */
    public final Space topSpacing;

    /**
     * Guidelines are invisible ConstraintLayout helpers. Both are required here, so removing
     * either one from the layout makes bind throw.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    private ViewExpandedOrderDetailsBinding(ConstraintLayout rootView,
            LinearLayoutCompat buttonLayout, ImageView closeImage, DrabeLioButton elvetroButton,
            TextView deliveryPickUpText, DrabeLioButton pickUpButton, TextView storeAddressText,
            TextView storeEditText, ConstraintLayout storeLayout, TextView storeNameText,
            TextView timeText, TextView timeEditText, ConstraintLayout timeLayout, ImageView topLine,
            Space topSpacing, Guideline guidelineEnd, Guideline guidelineStart) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.closeImage = closeImage;
        this.elvetroButton = elvetroButton;
        this.deliveryPickUpText = deliveryPickUpText;
        this.pickUpButton = pickUpButton;
        this.storeAddressText = storeAddressText;
        this.storeEditText = storeEditText;
        this.storeLayout = storeLayout;
        this.storeNameText = storeNameText;
        this.timeText = timeText;
        this.timeEditText = timeEditText;
        this.timeLayout = timeLayout;
        this.topLine = topLine;
        this.topSpacing = topSpacing;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate form here, so callers without a parent pass null and false.
     */
    public static ViewExpandedOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view below keeps the parent's layout params on the root.
        // attachToParent true needs a non-null parent, or addView fails.
        final View root = inflater.inflate(R.layout.view_expanded_order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewExpandedOrderDetailsBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Each step sets id before searching, so a break leaves id naming the missing view. If
        // both the store name and time edit views are absent, the store name is reported, because
        // it is checked first.
        missingId: {
            id = R.id.expandedOrderDetailsButtonLayout;
            LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsClose;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsElvetroCTA;
            // Typed as DrabeLioButton, so a view with this id of another class fails the
            // assignment with ClassCastException.
            DrabeLioButton elvetroButton = ViewBindings.findChildViewById(rootView, id);
            if (elvetroButton == null) {
                break missingId;
            }

            // Typed as TextView even though the id ends in CTA. A layout that turns this view into
            // a DrabeLioButton still binds only if that class extends TextView.
            id = R.id.expandedOrderDetailsDeliveryPickUpCTA;
            TextView deliveryPickUpText = ViewBindings.findChildViewById(rootView, id);
            if (deliveryPickUpText == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsPickUpCTA;
            DrabeLioButton pickUpButton = ViewBindings.findChildViewById(rootView, id);
            if (pickUpButton == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsStoreAddress;
            TextView storeAddressText = ViewBindings.findChildViewById(rootView, id);
            if (storeAddressText == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsStoreEdit;
            TextView storeEditText = ViewBindings.findChildViewById(rootView, id);
            if (storeEditText == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsStoreLayout;
            // The store section's container is itself required, separately from the text views
            // inside it.
            ConstraintLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeLayout == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsStoreName;
            TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
            if (storeNameText == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsTimeEdit;
            TextView timeEditText = ViewBindings.findChildViewById(rootView, id);
            if (timeEditText == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsTimeLayout;
            // The time section's container is required in the same way as the store container.
            ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsTopLine;
            ImageView topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.expandedOrderDetailsTopSpacing;
            Space topSpacing = ViewBindings.findChildViewById(rootView, id);
            if (topSpacing == null) {
                break missingId;
            }

            // guideline_end and guideline_start use snake case, unlike the other ids, and must
            // match the layout exactly.
            id = R.id.guideline_end;
            // Same Guideline class as the import, written out in full; the local type matches the
            // field type.
            androidx.constraintlayout.widget.Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            androidx.constraintlayout.widget.Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many parameters share the
            // TextView type, so a swap would still compile but bind the wrong views.
            return new ViewExpandedOrderDetailsBinding((ConstraintLayout) rootView, buttonLayout,
                    closeImage, elvetroButton, deliveryPickUpText, pickUpButton, storeAddressText,
                    storeEditText, storeLayout, storeNameText, timeText, timeEditText, timeLayout,
                    topLine, topSpacing, guidelineEnd, guidelineStart);
        }
        // Reached only through a break. It converts the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a caller never receives a partly bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
