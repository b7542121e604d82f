/*
 * Callbacks for per-product basket actions: add, remove and quantity update, plus click and
 * long-click on a BasketProduct.
 */
package app.basket.ui;

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;

public interface BasketProductListener {
    void addProduct(String comboVersion, BasketProduct model, int version);

    void removeProduct(BasketProduct model);

    void onProductClick(BasketProduct product);

    void onProductLongClick(BasketProduct product);

    void updateProduct(String productId, BasketProduct basketProduct, int quantity);
}
