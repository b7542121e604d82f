/*
 * Binds a grid-style modifier row whose grid view reports selection changes. In dynamic PDP mode
 * the subtitle, title and price texts are all hidden. Otherwise the subtitle shows, and title and
 * price also show unless the category displays as a steak side. After each grid change the
 * callback runs, and then the price text is refreshed with the category's selection status.
 */
package app.modifier

import app.basket.ModifierChange
import app.basket.getQuantitySelectionSubtext
import app.basket.getSelectionStatusText
import app.basket.displaysAsSteakSide
import app.databinding2.PdpGridSelectorItemBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import ui.common.setVisible

class GridModifierViewHolder(private val binding: PdpGridSelectorItemBinding) : ModifierViewHolder(binding) {

    fun bindGrid(category: ProductModifierCategory, modifierCategorySelected: (ModifierChange) -> Unit, isDynamicPDP: Boolean) {
        super.bind(category, modifierCategorySelected)
        // The category name goes in the subtitle, while the title holds the quantity subtext and
        // the price text holds the selection status.
        binding.subtitleText.text = category.name

        binding.subtitleText.setVisible(!isDynamicPDP)
        binding.titleText.setVisible(!isDynamicPDP && !category.displaysAsSteakSide())
        binding.priceText.setVisible(!isDynamicPDP && !category.displaysAsSteakSide())
        binding.titleText.text = category.getQuantitySelectionSubtext(binding.root.context)
        binding.priceText.text = category.getSelectionStatusText(binding.root.context)
        binding.gridSelectionView.category = category
        binding.gridSelectionView.itemChanged = { change -> forwardChange(modifierCategorySelected, binding, category, this, change) }
    }

    private fun forwardChange(modifierCategorySelected: (ModifierChange) -> Unit, binding: PdpGridSelectorItemBinding, category: ProductModifierCategory, holder: GridModifierViewHolder, change: ModifierChange) {
        modifierCategorySelected(change)
        binding.priceText.text = category.getSelectionStatusText(holder.binding.root.context)
    }
}
