/*
 * Shows one basket line at checkout. After inflation it caches its child text views, and bind
 * fills them from a basket product, looking up the menu product by id in the shared menu manager.
 * bind depends on onFinishInflate having run first, since it writes into the cached views.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.MenuManager;
import app.util.FormatUtils;
import com.quavalor.texasroadhouse.R;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.Product;

import ui.common.ViewExtensionsKt;

public class CheckoutProductView extends ConstraintLayout {


    TextView productNameView;
    TextView optionsView;
    TextView priceView;
    TextView amountView;
    TextView recipientNameView;
    BasketProduct basketProduct;
    Product product;

    public CheckoutProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(BasketProduct basketProduct) {

        this.basketProduct = basketProduct;
        // The lookup result is stored even when null, so getProduct reports null for products
        // missing from the menu. bind then returns early and the text views keep whatever they
        // showed before.
        this.product = (Product) MenuManager.getInstance().getProductsById().get(basketProduct.productId);

        if (product == null) {
            return;
        }

        productNameView.setText(basketProduct.getProductNameWithQuantity());
        optionsView.setText(basketProduct.commaSeparatedChoices());
        // The total cost is formatted to two decimal places and inserted into the cost template
        // string.
        priceView.setText(String.format(getContext().getString(R.string.productListInfoCost), FormatUtils.formatDecimal(basketProduct.totalCost, 2)));
        amountView.setText(String.format(getContext().getString(R.string.productListQty), basketProduct.quantity));
        // The recipient line is shown only for a non-null, non-empty name; its text is set either
        // way.
        boolean isRecipientNameExist = basketProduct.recipientName != null && !basketProduct.recipientName.isEmpty();
        ViewExtensionsKt.setVisible(recipientNameView, isRecipientNameExist);
        recipientNameView.setText(String.format(getContext().getString(R.string.recipientName), basketProduct.recipientName));


    }

    public BasketProduct getBasketProduct() {
        return basketProduct;
    }

    public void setBasketProduct(BasketProduct basketProduct) {
        this.basketProduct = basketProduct;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are found once here, after the layout's children exist; before this point
        // every view field is null.
        productNameView = (TextView) findViewById(R.id.checkout_item_view_product_name);
        optionsView = (TextView) findViewById(R.id.checkout_item_view_product_options);
        priceView = (TextView) findViewById(R.id.checkout_item_view_price);
        amountView = (TextView) findViewById(R.id.checkout_item_view_amount);
        recipientNameView = (TextView) findViewById(R.id.checkout_item_view_recipient_name);
    }
}
