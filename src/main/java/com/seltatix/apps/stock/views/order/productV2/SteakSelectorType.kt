/*
 * Marks a modifier category for the steak size selector layout and ItemModifierViewHolder.
 */
package com.seltatix.apps.stock.views.order.productV2

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class SteakSelectorType(category: ProductModifierCategory) : ModifierCategoryViewItem(category) {

}
