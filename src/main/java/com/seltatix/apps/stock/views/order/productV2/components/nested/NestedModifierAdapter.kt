package com.seltatix.apps.stock.views.order.productV2.components.nested

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import app.databinding2.GenericItemViewWithNestedCheckboxesSelectorBinding
import app.databinding2.GenericItemWithNestedCardsBinding
import app.modifier2.ModifierCategoryBaseViewHolder
import app.modifier2.ModifierCategoryCompactViewHolder
import app.modifier2.ModifierCategoryViewHolder
import app.basket.ModifierChange
import app.basket.displayNestedOption
import app.basket.hasNestedCheckboxOption

/**
 * Adapter responsible for rendering the nested modifier categories
 * inside a product's modifier list.
 *
 * Responsibilities:
 *  - Creates appropriate [NestedModifierViewItem] view types (cards, checkboxes).
 *  - Binds the *nested category* ViewHolders used by the cards and checkbox layouts.
 *  - Forwards user interactions (category selection changes) to the caller via
 *    [onCategoryChanged].
 */
class NestedModifierAdapter(
    private val productModifier: ProductModifier,
    private val onCategoryChanged: (ModifierChange) -> Unit,
) : RecyclerView.Adapter<ModifierCategoryBaseViewHolder>() {

    /**
     * Factory method that constructs the appropriate [NestedModifierViewItem]
     * subclass for the given modifier.
     *
     * - If both checkbox selection and "nested display" are enabled → Checkboxes.
     * - Otherwise → Cards.
     */
    private fun createViewItem(modifier: ProductModifier): NestedModifierViewItem {

     // Checkboxes need both options. If either one is missing, the modifier falls back to cards.
     return if (modifier.hasNestedCheckboxOption && modifier.displayNestedOption) {
            NestedCheckboxes(modifier)
        } else {
            NestedCards(modifier)
        }
    }

    /**
     * Binds the category at the given [position].
     *
     * Only the cards and checkbox category holders are bound; any other
     * holder is left untouched.
     */
    override fun onBindViewHolder(holder: ModifierCategoryBaseViewHolder, position: Int) {
        val modifier = productModifier.modifierCategories[position]
        when (holder) {
            is ModifierCategoryViewHolder, is ModifierCategoryCompactViewHolder -> {
                // A null category entry throws NullPointerException here. The flag tells the
                // holder whether more than one category is listed.
                holder.bind(modifier!!, itemCount > 1, onCategoryChanged)
            }
        }
    }

    /**
     * Creates a category ViewHolder for the nested-modifier layouts.
     *
     * Supported view types:
     * - [NestedCards] → [ModifierCategoryViewHolder]
     * - [NestedCheckboxes] → [ModifierCategoryCompactViewHolder]
     *
     * Throws [IllegalStateException] for any other view type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ModifierCategoryBaseViewHolder {
        // This matches on KClass equality, so each branch must name the exact subclass that
        // getSubclass returns.
        return when (NestedModifierViewItem.getSubclass(viewType)) {
            NestedCheckboxes::class -> {
                val binding = GenericItemViewWithNestedCheckboxesSelectorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ModifierCategoryCompactViewHolder(binding)
            }
            NestedCards::class -> {
                val binding = GenericItemWithNestedCardsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ModifierCategoryViewHolder(binding)
            }
            else -> {
                throw IllegalStateException("Invalid View Type")
            }
        }
    }

    /**
     * With no categories there are no rows, so getItemViewType and the create and bind calls never
     * run.
     */
    override fun getItemCount() = productModifier.modifierCategories.size

    /**
     * The view type comes from the whole productModifier, not from the category at position, so
     * every row in this adapter gets the same view type and the same layout.
     */
    override fun getItemViewType(position: Int): Int = createViewItem(productModifier).viewType
}
