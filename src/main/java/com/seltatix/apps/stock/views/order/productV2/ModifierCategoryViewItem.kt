/*
 * Wraps a product modifier category in a sealed subclass that decides its row layout. Subclasses
 * map to and from their index in the reflected sealed-subclass list, and that index serves as the
 * RecyclerView view type. Both directions read the same list, so getSubclass(getTypeIndex())
 * returns the item's own class.
 */
package com.seltatix.apps.stock.views.order.productV2

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import kotlin.reflect.KClass

sealed class ModifierCategoryViewItem(val category: ProductModifierCategory) {
    companion object {
        fun getSubclass(index: Int): KClass<out ModifierCategoryViewItem> {
            val subclasses = ModifierCategoryViewItem::class.sealedSubclasses
            return subclasses[index]
        }
    }

    // The view type is this item's position among the sealed subclasses
    fun getTypeIndex(): Int {
        val subclasses = ModifierCategoryViewItem::class.sealedSubclasses
        return subclasses.indexOf(this::class)
    }
}
