/*
 * Marks a modifier category to be drawn with the accordion selector layout and CategoryViewHolder.
 */
package com.seltatix.apps.stock.views.order.productV2

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class AccordionType(category: ProductModifierCategory) : ModifierCategoryViewItem(category) {
}
