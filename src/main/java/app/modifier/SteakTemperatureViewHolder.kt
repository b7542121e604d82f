/*
 * Binds one steak-temperature modifier category. The title and selection status come from the
 * category, and each change in the embedded temperature view is passed up and then refreshes the
 * status line.
 */
package app.modifier

import app.basket.ModifierChange
import app.basket.getSelectionStatusText
import app.databinding2.SteakTemperatureSelectorItemBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

/** A steak temperature category: its name, its selection status and the temperature row. */
class SteakTemperatureViewHolder(private val binding: SteakTemperatureSelectorItemBinding) :
    ModifierViewHolder(binding) {
    override fun bind(
        category: ProductModifierCategory,
        modifierCategorySelected: (ModifierChange) -> Unit
    ) {
        // The base bind gets the same callback, so the base class and the temperature view report
        // through one function.
        super.bind(category, modifierCategorySelected)
        binding.titleText.text = category.name
        binding.subtitleText.text = category.getSelectionStatusText(binding.root.context)
        // The status text is recomputed after each reported change, so the subtitle follows the
        // current selection.
        binding.steakTemperatureView.itemChanged = { change ->
            modifierCategorySelected(change)
            binding.subtitleText.text = category.getSelectionStatusText(binding.root.context)
        }
        binding.steakTemperatureView.category = category
    }
}
