package com.seltatix.apps.stock.views.order.productV2.components.nested

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import kotlin.reflect.KClass

/**
 * Sealed abstraction representing view types for nested modifier layouts.
 *
 * This hierarchy defines two concrete types:
 * - [NestedCards] → cards-based selector
 * - [NestedCheckboxes] → checkbox-based selector
 *
 * The RecyclerView adapter uses the subclass to pick the view layout.
 */
sealed class NestedModifierViewItem(private val modifier: ProductModifier) {
    /**
     * Returns the RecyclerView viewType index for this instance,
     * based on its position in the sealedSubclasses list.
     */
    val viewType: Int
        get() {
            // The index in sealedSubclasses is the view type, and getSubclass reads the same list
            // back, so the two stay in step only while that list keeps one order.
            return NestedModifierViewItem::class.sealedSubclasses.indexOf(this::class)
        }

    companion object {
        fun getSubclass(viewType: Int): KClass<out NestedModifierViewItem> {
            // A view type outside 0 until the number of subclasses throws
            // IndexOutOfBoundsException.
            return NestedModifierViewItem::class.sealedSubclasses[viewType]
        }
    }
}
