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
        binding.nameText.text = category.name

        // the first item of a dynamic PDP hides its title, status and quantity texts
        val isBaseCategory = isDynamicPDP && r() == 0

        binding.titleStatusGroup.setVisible(!isBaseCategory)

        val qtySubtext = getQuantitySelectionSubtext(category, binding.root.context)
        binding.optionsQuantityText.text = qtySubtext
        // The quantity text shows only when the subtext is non-empty; a null subtext counts as
        // empty.
        binding.optionsQuantityText.setVisible(!isBaseCategory && (qtySubtext?.isNotEmpty() == true))

        binding.genericModifierSelector.setCategory(category)
        // The listener captures this bind's category, so each change refreshes the status text for
        // the category now shown.
        binding.genericModifierSelector.setItemChanged { change ->
            forwardChange(
                modifierCategorySelected,
                binding,
                category,
                this,
                change
            )
        }

        binding.genericModifierSelector.setCategory(category)
        binding.completionStatusText.text = getSelectionStatusText(category, binding.root.context)

    }

    /**
     * The selection may have changed, so the completion status is recomputed after the change is
     * passed on. holder is this holder.
     */
    private fun forwardChange(
        modifierCategorySelected: (ModifierChange) -> Unit,
        binding: GenericProductModifierSelectorItemBinding,
        category: ProductModifierCategory,
        holder: GenericModifierViewHolder,
        change: ModifierChange
    ) {
        modifierCategorySelected(change)
        binding.completionStatusText.text = getSelectionStatusText(category, holder.binding.root.context)
    }

    /**
     * Exposes the nested selector so callers can reach the inner list.
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding.genericModifierSelector
    }
}
