/*
 * Binds one card, rooted at a CardView, to twenty-five typed child views: text views, image views,
 * buttons, nested layouts, guidelines, plain divider views and a RecyclerView. inflate creates the
 * card from its layout and passes it to bind. bind looks up each child by id in a fixed order and
 * builds the binding only if all are found. A missing id ends binding with an exception that names
 * that id, so callers get either every field non-null or no binding at all.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPdpOrdersBinding implements ViewBinding {
   private final CardView rootCard;
    public final ConstraintLayout itemFavoriteOrderTitleLayout;

    /**
     * Text fields hold only TextView references. Nothing here sets their text, so content comes
     * from whoever owns the binding.
     */
    public final TextView itemOrderDetailsAddress;

    public final TextView itemOrderDetailsCallStoreBtn;

    public final LinearLayout itemOrderDetailsDirectionLayout;

    /**
     * Declared as plain View, so the layout may use any view class for it, and bind takes it
     * without a cast.
     */
    public final View itemOrderDetailsDivider;

    public final TextView itemOrderDetailsGetDirectionBtn;

    /**
     * Guidelines are ConstraintLayout positioning helpers that draw nothing. They still must exist
     * in the layout, because bind rejects the card if either one is missing.
     */
    public final Guideline itemOrderDetailsGuidelineEnd;

    public final Guideline itemOrderDetailsGuidelineStart;

    public final ConstraintLayout itemOrderDetailsLayout;

    public final AppCompatImageView itemOrderDetailsLocationIcon;

    public final AppCompatImageView itemOrderDetailsPhoneIcon;

    public final TextView itemOrderDetailsStatus;

    public final TextView itemOrderDetailsTime;

    public final TextView itemOrderDetailsType;

    public final TextView itemOrderDetailsTypeTitle;

    /**
     * Cast directly from the lookup, so the layout must declare this class or a subclass of it.
     */
    public final DrabeLioButton itemPDPOrderAddToCart;

    public final View itemPDPOrderDivider1;

    public final View itemPDPOrderDivider2;

    /**
     * Image fields are AppCompatImageView, so a plain ImageView with this id would fail the cast
     * in bind.
     */
    public final AppCompatImageView itemPDPOrderFavIcon;

    public final TextView itemPDPOrderMoreItems;

    public final TextView itemPDPOrderStatusLabel;

    public final TextView itemPDPOrderTitle;

    public final TextView itemPDPOrderViewAllItems;

    public final DrabeLioButton itemPDPOrderViewDetails;

    /**
     * Only located by bind. The adapter and layout manager are left to the caller.
     */
    public final RecyclerView itemPDPProductsRecyclerView;

    /**
     * Takes 26 references in declaration order: the root card, then each child field. bind passes
     * them in that same order, so adding a view means extending both lists in the same way.
     */
    private ItemPdpOrdersBinding(@NonNull CardView rootCard,
            @NonNull ConstraintLayout itemFavoriteOrderTitleLayout,
            @NonNull TextView itemOrderDetailsAddress,
            @NonNull TextView itemOrderDetailsCallStoreBtn,
            @NonNull LinearLayout itemOrderDetailsDirectionLayout,
            @NonNull View itemOrderDetailsDivider,
            @NonNull TextView itemOrderDetailsGetDirectionBtn,
            @NonNull Guideline itemOrderDetailsGuidelineEnd,
            @NonNull Guideline itemOrderDetailsGuidelineStart,
            @NonNull ConstraintLayout itemOrderDetailsLayout,
            @NonNull AppCompatImageView itemOrderDetailsLocationIcon,
            @NonNull AppCompatImageView itemOrderDetailsPhoneIcon,
            @NonNull TextView itemOrderDetailsStatus, @NonNull TextView itemOrderDetailsTime,
            @NonNull TextView itemOrderDetailsType, @NonNull TextView itemOrderDetailsTypeTitle,
            @NonNull DrabeLioButton itemPDPOrderAddToCart, @NonNull View itemPDPOrderDivider1,
            @NonNull View itemPDPOrderDivider2, @NonNull AppCompatImageView itemPDPOrderFavIcon,
            @NonNull TextView itemPDPOrderMoreItems, @NonNull TextView itemPDPOrderStatusLabel,
            @NonNull TextView itemPDPOrderTitle, @NonNull TextView itemPDPOrderViewAllItems,
            @NonNull DrabeLioButton itemPDPOrderViewDetails,
            @NonNull RecyclerView itemPDPProductsRecyclerView) {
        this.rootCard = rootCard;
        this.itemFavoriteOrderTitleLayout = itemFavoriteOrderTitleLayout;
        this.itemOrderDetailsAddress = itemOrderDetailsAddress;
        this.itemOrderDetailsCallStoreBtn = itemOrderDetailsCallStoreBtn;
        this.itemOrderDetailsDirectionLayout = itemOrderDetailsDirectionLayout;
        this.itemOrderDetailsDivider = itemOrderDetailsDivider;
        this.itemOrderDetailsGetDirectionBtn = itemOrderDetailsGetDirectionBtn;
        this.itemOrderDetailsGuidelineEnd = itemOrderDetailsGuidelineEnd;
        this.itemOrderDetailsGuidelineStart = itemOrderDetailsGuidelineStart;
        this.itemOrderDetailsLayout = itemOrderDetailsLayout;
        this.itemOrderDetailsLocationIcon = itemOrderDetailsLocationIcon;
        this.itemOrderDetailsPhoneIcon = itemOrderDetailsPhoneIcon;
        this.itemOrderDetailsStatus = itemOrderDetailsStatus;
        this.itemOrderDetailsTime = itemOrderDetailsTime;
        this.itemOrderDetailsType = itemOrderDetailsType;
        this.itemOrderDetailsTypeTitle = itemOrderDetailsTypeTitle;
        this.itemPDPOrderAddToCart = itemPDPOrderAddToCart;
        this.itemPDPOrderDivider1 = itemPDPOrderDivider1;
        this.itemPDPOrderDivider2 = itemPDPOrderDivider2;
        this.itemPDPOrderFavIcon = itemPDPOrderFavIcon;
        this.itemPDPOrderMoreItems = itemPDPOrderMoreItems;
        this.itemPDPOrderStatusLabel = itemPDPOrderStatusLabel;
        this.itemPDPOrderTitle = itemPDPOrderTitle;
        this.itemPDPOrderViewAllItems = itemPDPOrderViewAllItems;
        this.itemPDPOrderViewDetails = itemPDPOrderViewDetails;
        this.itemPDPProductsRecyclerView = itemPDPProductsRecyclerView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView that bind received, typed more narrowly than the View the
        // ViewBinding interface declares.
        return rootCard;
    }

    @NonNull
    public static ItemPdpOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on every call. parent, if non-null, only provides layout
        // parameters for the card's root attributes.
        View root = inflater.inflate(R.layout.item_pdp_orders, parent, false);
        // parent must be non-null when attachToParent is true, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so a lookup failure throws after the card is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemPdpOrdersBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error path after it can still read the last id
        // tried.
        int id;
        // Labeled block: every lookup first writes its id into id, and any null result breaks to
        // the error path with that id intact. The twenty-five checks run top to bottom and stop at
        // the first absent view.
        missingId: {
            id = R.id.itemFavoriteOrderTitleLayout;
            // The search looks only beneath rootView. If a view with this id has a different
            // class, the cast raises ClassCastException before the null check.
            ConstraintLayout itemFavoriteOrderTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemFavoriteOrderTitleLayout == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsAddress;
            // Found views stay in locals until the constructor call, so a half-built binding is
            // never visible to callers.
            TextView itemOrderDetailsAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsAddress == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsCallStoreBtn;
            TextView itemOrderDetailsCallStoreBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsCallStoreBtn == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsDirectionLayout;
            LinearLayout itemOrderDetailsDirectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsDirectionLayout == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsDivider;
            // No cast here: a divider of any class is accepted, so only its absence can fail this
            // step.
            View itemOrderDetailsDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsDivider == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsGetDirectionBtn;
            TextView itemOrderDetailsGetDirectionBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsGetDirectionBtn == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsGuidelineEnd;
            Guideline itemOrderDetailsGuidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsGuidelineEnd == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsGuidelineStart;
            Guideline itemOrderDetailsGuidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsGuidelineStart == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsLayout;
            // Searched from rootView, not from an inner container, so each child resolves wherever
            // it sits in the card's tree.
            ConstraintLayout itemOrderDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsLayout == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsLocationIcon;
            AppCompatImageView itemOrderDetailsLocationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsLocationIcon == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsPhoneIcon;
            AppCompatImageView itemOrderDetailsPhoneIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsPhoneIcon == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsStatus;
            TextView itemOrderDetailsStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsStatus == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsTime;
            TextView itemOrderDetailsTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsTime == null) {
                // When several views are missing, only the first in this sequence is reported, so
                // later gaps surface one at a time as each is added.
                break missingId;
            }

            id = R.id.itemOrderDetailsType;
            TextView itemOrderDetailsType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsType == null) {
                break missingId;
            }

            id = R.id.itemOrderDetailsTypeTitle;
            TextView itemOrderDetailsTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemOrderDetailsTypeTitle == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderAddToCart;
            DrabeLioButton itemPDPOrderAddToCart = (DrabeLioButton) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderAddToCart == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderDivider1;
            // Example: if the card has itemPDPOrderDivider1 but lacks itemPDPOrderDivider2, id
            // ends as R.id.itemPDPOrderDivider2 and the message names that entry.
            View itemPDPOrderDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderDivider1 == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderDivider2;
            View itemPDPOrderDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderDivider2 == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderFavIcon;
            AppCompatImageView itemPDPOrderFavIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderFavIcon == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderMoreItems;
            TextView itemPDPOrderMoreItems = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderMoreItems == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderStatusLabel;
            TextView itemPDPOrderStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderStatusLabel == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderTitle;
            TextView itemPDPOrderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderTitle == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderViewAllItems;
            TextView itemPDPOrderViewAllItems = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderViewAllItems == null) {
                break missingId;
            }

            id = R.id.itemPDPOrderViewDetails;
            DrabeLioButton itemPDPOrderViewDetails = (DrabeLioButton) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPOrderViewDetails == null) {
                break missingId;
            }

            id = R.id.itemPDPProductsRecyclerView;
            // This is the last lookup, so getting past it means all twenty-five views were found.
            RecyclerView itemPDPProductsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemPDPProductsRecyclerView == null) {
                break missingId;
            }

            // rootView must be a CardView. Any other root class makes this cast throw even though
            // every child was found.
            return new ItemPdpOrdersBinding((CardView) rootView, itemFavoriteOrderTitleLayout,
                    itemOrderDetailsAddress, itemOrderDetailsCallStoreBtn,
                    itemOrderDetailsDirectionLayout, itemOrderDetailsDivider,
                    itemOrderDetailsGetDirectionBtn, itemOrderDetailsGuidelineEnd,
                    itemOrderDetailsGuidelineStart, itemOrderDetailsLayout,
                    itemOrderDetailsLocationIcon, itemOrderDetailsPhoneIcon, itemOrderDetailsStatus,
                    itemOrderDetailsTime, itemOrderDetailsType, itemOrderDetailsTypeTitle,
                    itemPDPOrderAddToCart, itemPDPOrderDivider1, itemPDPOrderDivider2,
                    itemPDPOrderFavIcon, itemPDPOrderMoreItems, itemPDPOrderStatusLabel,
                    itemPDPOrderTitle, itemPDPOrderViewAllItems, itemPDPOrderViewDetails,
                    itemPDPProductsRecyclerView);
        }
        // Reached only through a break, so id names the missing view. getResourceName gives its
        // package:type/entry form, and it throws Resources.NotFoundException if these resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Reporting a missing view here keeps every public field non-null in any binding that is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
