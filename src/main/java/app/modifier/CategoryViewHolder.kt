/*
 * Binds an accordion row for one modifier category, showing its name and a nested options list
 * that opens on tap. A category with selected modifiers starts expanded and cannot be collapsed by
 * tapping, because toggleOptions flips visibility only when nothing is selected. Changes from the
 * nested list go straight to the caller's callback.
 */
package app.modifier

import android.view.View
import app.basket.ModifierChange
import app.databinding2.AccordionModifierSelectorItemBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import ui.common.setVisible

class CategoryViewHolder(private val binding: AccordionModifierSelectorItemBinding) : ModifierViewHolder(binding) {
    override fun bind(category: ProductModifierCategory, modifierCategorySelected: (ModifierChange) -> Unit) {
        super.bind(category, modifierCategorySelected)
        binding.categoryText.text = category.name

        val isSelected = category.selectedModifiers.size > 0
        binding.nestedOptions.setVisible(isSelected)
        binding.nestedOptions.category = category
        binding.nestedOptions.itemChanged = { forwardChange(modifierCategorySelected, it) }
        // The button is selected when the options are hidden; for example, a category with no
        // selections binds hidden with the button selected.
        binding.plusMinusButton.isSelected = !(binding.nestedOptions.visibility == View.VISIBLE)
        binding.root.setOnClickListener { toggleOptions(category, binding, it) }
    }

    private fun forwardChange(modifierCategorySelected: (ModifierChange) -> Unit, change: ModifierChange) {
        modifierCategorySelected(change)
    }

    private fun toggleOptions(category: ProductModifierCategory, binding: AccordionModifierSelectorItemBinding, view: View?) {
        if (category.selectedModifiers.size == 0) {
            binding.nestedOptions.setVisible(!(binding.nestedOptions.visibility == View.VISIBLE))
        }
        binding.plusMinusButton.isSelected = !(binding.nestedOptions.visibility == View.VISIBLE)
    }
}
