/*
 * Marks a modifier category for the generic no-image selector layout and
 * GenericModifierViewHolder.
 */
package com.seltatix.apps.stock.views.order.productV2

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class GenericTypeNoImage(category: ProductModifierCategory) : ModifierCategoryViewItem(category) {
}
