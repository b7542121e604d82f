/*
 * Pairs a modifier category view item with an integer index.
 */
package app.checkout.order

import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryViewItem

data class UpsellCategoryViewItem(
    val index: Int,
    val modifier: ModifierCategoryViewItem
)
