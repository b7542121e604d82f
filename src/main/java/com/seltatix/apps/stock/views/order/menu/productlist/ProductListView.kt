/*
 * Defines what the presenter calls on its screen: showData with the chosen category, the full
 * category list and the store's disclaimers, or close.
 */
package com.seltatix.apps.stock.views.order.menu.productlist

import app.checkout.order.ProductCategoryViewItem
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer

interface ProductListView {
    fun showData(data: Data)
    fun close()

    data class Data(
        val currentCategory: ProductCategoryViewItem,
        val productCategories: List<ProductCategoryViewItem>,
        val disclaimers: List<Disclaimer>
    )
}
