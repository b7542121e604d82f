/*
 * Marks a modifier category for the steak temperature selector layout and
 * SteakTemperatureViewHolder.
 */
package com.seltatix.apps.stock.views.order.productV2

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class SteakTemperatureType(category: ProductModifierCategory) : ModifierCategoryViewItem(category) {

}
