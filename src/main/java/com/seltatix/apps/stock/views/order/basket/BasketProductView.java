/*
 * A basket line-item view. onFinishInflate looks up its child views once. bind fills them from a
 * BasketProduct and wires click listeners to a BasketProductListener, and bindFavoriteState shows
 * the favorite button and sets its state. bind stores the basket product and resolves the menu
 * Product by id, and bindFavoriteState reads that stored basket product, so bind has to run first
 * each time the view is reused. Every listener is replaced on each bind, so a recycled view only
 * reports its latest product.
 */
package com.seltatix.apps.stock.views.order.basket;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.basket.ui.BasketProductListener;

import com.quavalor.texasroadhouse.R;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.apiFavorite.models.SavedProduct;
import com.seltatix.apps.stock.views.components.AddToFavoriteButton;
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper;

import ui.common.AccessibilityUtils;
import ui.common.ViewExtensionsKt;

import app.util.FormatUtils;

import java.util.Map;

import kotlin.Unit;

import app.data.MenuManager;

public class BasketProductView extends ConstraintLayout {

    TextView productNameView;
    TextView optionsView;
    TextView priceView;
    TextView quantityView;
    TextView amountView;
    TextView recipientNameView;
    Button editButton;
    Button removeButton;

    ImageButton increaseQuantityButton;

    ImageButton decreaseQuantityButton;

    BasketProduct basketProduct;
    Product product;
    private AddToFavoriteButton favoriteButton;

    public BasketProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adapts the favorite button's name callback to the listener, passing the bound basketProduct
     * and this row's position. It returns null, which the Kotlin Unit return type accepts from
     * Java.
     */
    private Unit handleEdit(BasketProductListener listener, final int position, String name) {
        listener.updateProduct(name, basketProduct, position);
        return null;
    }

    /**
     * Same shape as handleEdit, but forwards to listener.addProduct.
     */
    private Unit handleRemove(BasketProductListener listener, final int position, String name) {
        listener.addProduct(name, basketProduct, position);
        return null;
    }

    /**
     * Visibility and callbacks are reset on every call. A null or empty map clears the favorite
     * state, so no state from an earlier bind stays on the button.
     */
    public void bindFavoriteState(
            boolean showFavorite,
            FragmentManager fragmentManager,
            BasketProductListener listener,
            final int position,
            Map favoriteModifiersByName
    ) {
        favoriteButton.setVisibility(showFavorite ? View.VISIBLE : View.GONE);
        favoriteButton.setFavoriteCallbacks(
                fragmentManager,
                (String name) -> handleEdit(listener, position, name),
                (String name) -> handleRemove(listener, position, name)
        );

        if (favoriteModifiersByName == null || favoriteModifiersByName.isEmpty()) {
            favoriteButton.setFavorite(false, null);
            return;
        }

        FavoriteHelper favoriteHelper = FavoriteHelper.INSTANCE;
        // Looks for a saved product in the map that matches the bound basketProduct. A match marks
        // the button as favorite with the match's id; no match clears it with a null id.
        SavedProduct match = favoriteHelper.findFavoriteMatching(basketProduct, favoriteModifiersByName);

        favoriteButton.setFavorite(match != null, match != null ? match.getId() : null);
    }

    public void bind(final BasketProduct bproduct, final BasketProductListener listener, boolean displayAsLineItem) {
        this.basketProduct = bproduct;
        // product is null when the product id is not in the menu; the views are still rebound.
        this.product = (Product) MenuManager.getInstance().getProductsById().get(bproduct.productId);

        this.productNameView.setText(bproduct.getProductNameWithQuantity());
        this.optionsView.setText(bproduct.commaSeparatedChoices());

        String recipientName = bproduct.recipientName;
        // The recipient line is shown only for a non-null, non-empty name. Its text is set in
        // every case, even while the line is hidden.
        ViewExtensionsKt.setVisible(this.recipientNameView, recipientName != null && !recipientName.isEmpty());
        this.recipientNameView.setText(String.format(getContext().getString(R.string.recipientName), bproduct.recipientName));

        // Cost text comes from the productListInfoCost resource, with totalCost passed through
        // FormatUtils.formatDecimal with an argument of 2.
        this.priceView.setText(String.format(getContext().getString(R.string.productListInfoCost),
                FormatUtils.formatDecimal(bproduct.totalCost, 2)));


        // Quantity appears twice: as a bare number here and inside the productListQty string in
        // amountView.
        this.quantityView.setText(String.valueOf(bproduct.quantity));
        this.amountView.setText(String.format(getContext().getString(R.string.productListQty), bproduct.quantity));
        // The increase button calls listener.removeProduct and the decrease button calls
        // listener.onProductClick, each with the bound product.
        this.increaseQuantityButton.setOnClickListener(v -> {
            listener.removeProduct(bproduct);
        });

        this.decreaseQuantityButton.setOnClickListener(v -> {
            listener.onProductClick(bproduct);
        });

        // A tap on the whole row calls listener.onProductLongClick.
        this.setOnClickListener(v -> {
            listener.onProductLongClick(bproduct);
        });

        // Each accessibility description is built from a string resource and the product's name.
        AccessibilityUtils.setDescriptionFromResource(getContext(), this.editButton ,R.string.view_info_accessibility_btn_cart_item_edit, bproduct.getName());
        AccessibilityUtils.setDescriptionFromResource(getContext(),this.removeButton ,R.string.view_info_accessibility_btn_cart_item_remove, bproduct.getName());
        AccessibilityUtils.setDescriptionFromResource(getContext() ,this.decreaseQuantityButton ,R.string.view_info_accessibility_decrease_quantity_basket_product, bproduct.getName());
        AccessibilityUtils.setDescriptionFromResource(getContext(),this.increaseQuantityButton ,R.string.view_info_accessibility_increase_quantity_basket_product, bproduct.getName());
    }

    public BasketProduct getBasketProduct() {
        return basketProduct;
    }

    /**
     * Replaces the stored basket product without touching the views. bindFavoriteState and the
     * favorite callbacks read this field when they run, so they use the new value.
     */
    public void setBasketProduct(BasketProduct basketProduct) {
        this.basketProduct = basketProduct;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Replaces only the field; nothing on screen changes.
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are looked up once here, so bind and bindFavoriteState must not run before
        // inflation finishes, or these fields are null.
        this.productNameView = (TextView) this.findViewById(R.id.basket_item_view_product_name);
        this.optionsView = (TextView) this.findViewById(R.id.basket_item_view_options);
        this.priceView = (TextView) this.findViewById(R.id.basket_item_view_price);
        this.quantityView = (TextView) this.findViewById(R.id.basket_item_view_quantity);
        this.amountView = (TextView) this.findViewById(R.id.basket_item_view_amount);
        this.recipientNameView = (TextView) this.findViewById(R.id.basket_item_view_recipient_name);
        this.increaseQuantityButton = (ImageButton) this.findViewById(R.id.basket_item_view_increase_quantity);
        this.decreaseQuantityButton = (ImageButton) this.findViewById(R.id.basket_item_view_decrease_quantity);
        this.favoriteButton = this.findViewById(R.id.basketItemAddToFavorite);

        // OR-ing the flag keeps the existing paint flags and adds an underline to the product
        // name.
        this.productNameView.setPaintFlags(this.productNameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
