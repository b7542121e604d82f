/*
 * Pairs a ServiceWare category and product with its basket line, if there is one.
 */
package app.checkout.payment

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

data class ServiceWareData(
    val serviceWareCategory: ProductCategory,
    val serviceWareProduct: Product,
    val serviceWareBasketProduct: BasketProduct?,
) {
    /**
     * Without a basket product the quantity is 0, so isInBasket is false; a basket line whose
     * quantity is 0 also counts as not in the basket.
     */
    val quantity: Int
        get() = if (serviceWareBasketProduct != null) serviceWareBasketProduct.quantity else 0

    val isInBasket: Boolean
        get() = quantity > 0
}
