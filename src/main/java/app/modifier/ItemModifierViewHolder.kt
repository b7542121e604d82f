/*
 * Binds a size-selector row for a modifier category, showing its name, selection status and
 * quantity subtext. Changes from the size selector go to the caller's callback first, and then the
 * status text is recomputed from the category.
 */
package app.modifier

import app.basket.ModifierChange
import app.basket.getQuantitySelectionSubtext
import app.basket.getSelectionStatusText
import app.databinding2.SteakSizeSelectorItemBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class ItemModifierViewHolder(private val binding: SteakSizeSelectorItemBinding) :
    ModifierViewHolder(binding) {
    override fun bind(
        category: ProductModifierCategory,
        modifierCategorySelected: (ModifierChange) -> Unit
    ) {
        super.bind(category, modifierCategorySelected)
        // A null or empty name leaves nameText unchanged rather than clearing it.
        category.name?.takeIf { it.isNotEmpty() }?.let {
            binding.nameText.text = it
        }
        binding.sizeSelector.itemChanged = {
            forwardChange(modifierCategorySelected, binding, category, this, it)
        }
        binding.sizeSelector.category = category
        binding.priceText.text = category.getSelectionStatusText(binding.root.context)
        // caloriesText receives the quantity subtext; no calorie value is computed here.
        binding.caloriesText.text = category.getQuantitySelectionSubtext(binding.root.context)
    }

    private fun forwardChange(
        modifierCategorySelected: (ModifierChange) -> Unit,
        binding: SteakSizeSelectorItemBinding,
        category: ProductModifierCategory,
        holder: ItemModifierViewHolder,
        change: ModifierChange
    ) {
        modifierCategorySelected(change)
        binding.priceText.text = category.getSelectionStatusText(holder.binding.root.context)
    }
}
