package app.modifier

import androidx.recyclerview.widget.RecyclerView
import app.basket.ModifierChange
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import x1.a_2

/**
 * Subclasses call super.bind so that category is stored. getRecyclerView returns null unless a
 * subclass exposes a nested list.
 */
abstract class ModifierViewHolder(binding: a_2) : RecyclerView.ViewHolder(binding.root) {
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
