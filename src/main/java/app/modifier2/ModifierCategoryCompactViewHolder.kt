/*
 * Binds a modifier category into a row of nested checkbox options and keeps the completion status
 * text in step with selections. The category is stored through the base bind first. The row then
 * sets the title, wires the change callback, gives the category to the nested options, and shows
 * the initial status. Title and status are dimmed when disabled.
 */
package app.modifier2

import app.basket.ModifierChange
import app.databinding2.GenericItemViewWithNestedCheckboxesSelectorBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import ui.common.setEnabledWithAlpha

class ModifierCategoryCompactViewHolder(private val binding: GenericItemViewWithNestedCheckboxesSelectorBinding) :
    ModifierCategoryBaseViewHolder(binding) {

    override fun bind(
        category: ProductModifierCategory,
        enabled: Boolean,
        modifierCategorySelected: (ModifierChange) -> Unit
    ) {
        super.bind(category, enabled, modifierCategorySelected)

        // A null or empty name leaves whatever title the recycled row already showed.
        category.name.takeIf { !it.isNullOrEmpty() }?.let { binding.modifierTitle.setText(it) }
        // Every change is forwarded first, then the status is recomputed from the stored category.
        binding.nestedOptions.itemChanged = { change ->
            modifierCategorySelected(change)
            binding.completionStatusText.setText(statusText(binding.getRoot().getContext()))
        }
        binding.nestedOptions.category = category
        binding.completionStatusText.setText(statusText(binding.getRoot().getContext()))

        binding.modifierTitle.setEnabledWithAlpha(enabled)
        binding.completionStatusText.setEnabledWithAlpha(enabled)
    }

}
