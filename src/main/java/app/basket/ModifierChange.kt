/*
 * Pairs a modifier with its category and the change applied to it; by default the change is
 * Selected with unCommitted set to false.
 */
package app.basket

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

data class ModifierChange(
    val category: ProductModifierCategory,
    val modifier: ProductModifier,
    val action: ChangeType = BasketItemAction.Selected()
)
