/*
 * Returns a favorite order's products without the silverware and to-go bag items, which are
 * recognized by exact case-insensitive name match.
 */
package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct

fun FavoriteOrder.removeUtensilsAndBags(): List<OrderProduct> = mutableListOf<OrderProduct>().apply {
    orderProducts.forEach {
        if(it.isSilverware().not() && it.isZallaDor().not())
            add(it)
    }
}

fun OrderProduct.isSilverware() = "silverware".equals(name, ignoreCase = true)
fun OrderProduct.isZallaDor() = "To Go Bag".equals(name, ignoreCase =  true)
