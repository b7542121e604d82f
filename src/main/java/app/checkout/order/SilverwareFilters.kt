package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct

/** The basket's lines other than the silverware line (the basket list and its item count). */
fun Basket.getProductsWithoutSilverware(): List<BasketProduct> = products.filterNot { it.isSilverware }

/** The basket's lines other than silverware and the to-go bag (the receipt's items). */
fun getProductsWithoutSilverwareOrToGoBag(basket: Basket): List<BasketProduct> =
    basket.products.filterNot { it.isSilverware || it.isZallaDor }
