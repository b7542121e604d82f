/*
 * Binds a list-style modifier row with the category name, a quantity subtext, a selection status
 * text and an embedded modifier list that reports changes. Each change goes to the caller's
 * callback first, and then the status text is recomputed from the category. The status therefore
 * reflects whatever the callback did to the selections. With isDynamicPDP set, the row at adapter
 * position 0 hides its modifier group and its quantity text.
 */
package app.modifier

import androidx.recyclerview.widget.RecyclerView
import app.basket.ModifierChange
import app.basket.getQuantitySelectionSubtext
import app.basket.getSelectionStatusText
import app.databinding2.GenericProductModifierSelectorItemBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import ui.common.setVisible

class GenericModifierViewHolder(private val binding: GenericProductModifierSelectorItemBinding) :
    ModifierViewHolder(binding) {

    fun bindCategory(
        category: ProductModifierCategory,
        modifierCategorySelected: (ModifierChange) -> Unit,
        isDynamicPDP: Boolean
    ) {
        super.bind(category, modifierCategorySelected)
        binding.priceText.text = category.name

        // the first item of a dynamic PDP hides its title, status and quantity texts
        val isBaseCategory = isDynamicPDP && bindingAdapterPosition == 0

        binding.modifierGroup.setVisible(!isBaseCategory)

        val qtySubtext = category.getQuantitySelectionSubtext(binding.root.context)
        binding.quantityText.text = qtySubtext
        // The quantity text shows only off the base row and only when the subtext is non-empty; a
        // null subtext counts as empty.
        binding.quantityText.setVisible(!isBaseCategory && (qtySubtext?.isNotEmpty() == true))

        binding.modifierView.category = category
        binding.modifierView.itemChanged = { change ->
            forwardChange(
                modifierCategorySelected,
                binding,
                category,
                this,
                change
            )
        }

        binding.modifierView.category = category
        binding.nameText.text = category.getSelectionStatusText(binding.root.context)

    }

    private fun forwardChange(
        modifierCategorySelected: (ModifierChange) -> Unit,
        binding: GenericProductModifierSelectorItemBinding,
        category: ProductModifierCategory,
        holder: GenericModifierViewHolder,
        change: ModifierChange
    ) {
        modifierCategorySelected(change)
        binding.nameText.text = category.getSelectionStatusText(holder.binding.root.context)
    }

    /**
     * Exposes the embedded modifier list to callers; the base class returns null.
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding.modifierView
    }
}
