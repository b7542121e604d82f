/*
 * Base view holder for modifier category rows: bind records the category, and each subclass calls
 * super.bind before filling its own views. getRecyclerView returns null unless a subclass exposes
 * a nested list.
 */
package app.modifier

import androidx.recyclerview.widget.RecyclerView
import app.basket.ModifierChange
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import androidx.viewbinding.ViewBinding

abstract class ModifierViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    private var category: ProductModifierCategory? = null

    open fun bind(
        category: ProductModifierCategory,
        modifierCategorySelected: (ModifierChange) -> Unit
    ) {
        this.category = category
    }

    open fun getRecyclerView(): RecyclerView? {
        return null
    }
}
