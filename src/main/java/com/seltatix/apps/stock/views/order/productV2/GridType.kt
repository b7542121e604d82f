/*
 * Marks a modifier category for the grid selector layout and GridModifierViewHolder.
 */
package com.seltatix.apps.stock.views.order.productV2

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class GridType(category: ProductModifierCategory) : ModifierCategoryViewItem(category) {
}
