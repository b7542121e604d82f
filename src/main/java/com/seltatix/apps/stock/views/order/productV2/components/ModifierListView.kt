/*
 * Serves as the base list for one modifier category: each subclass supplies the category and an
 * adapter built on ModifierAdapter, whose helpers turn a row choice into a ModifierChange for the
 * itemChanged listener and then let the adapter refresh rows against the selection states captured
 * before that change.
 */
package com.seltatix.apps.stock.views.order.productV2.components

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.basket.BasketItemAction
import app.basket.ModifierChange
import app.basket.getModifierSelectedStates
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

abstract class ModifierListView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Read by the adapter for its item count and by the helpers when building each ModifierChange.
     */
    abstract var category: ProductModifierCategory
    /**
     * Receives every change the helpers build; when it is null the change is dropped but rows are
     * still refreshed.
     */
    var itemChanged: ((ModifierChange) -> Unit)? = null

    init {
        isNestedScrollingEnabled = false
    }

    abstract inner class ModifierAdapter<VH : ModifierViewHolder> : Adapter<VH>() {
        override fun getItemCount(): Int = category.modifiers.size

        // Receives the selection states from before the change
        open fun onSelectionChanged(oldSelectedState: List<Boolean>) {
            notifyDataSetChanged()
        }

        open fun onModifierSelected(productModifier: ProductModifier, quantity: Int) {
            // Captured before the listener runs so the refresh can compare against the states as
            // they were.
            val oldSelectedState = category.getModifierSelectedStates()
            // A quantity of zero or below resets the modifier instead of setting its quantity.
            if (quantity > 0) {
                itemChanged?.invoke(
                    ModifierChange(
                        category, productModifier, BasketItemAction.UpdateQuantity(quantity)
                    )
                )
            } else {
                itemChanged?.invoke(
                    ModifierChange(
                        category, productModifier, BasketItemAction.Reset
                    )
                )
            }
            onSelectionChanged(oldSelectedState)
        }

        open fun selected(productModifier: ProductModifier, selected: Boolean = false) {
            val oldSelectedState = category.getModifierSelectedStates()
            itemChanged?.invoke(
                ModifierChange(
                    category, productModifier, BasketItemAction.Selected(selected)
                )
            )
            onSelectionChanged(oldSelectedState)
        }
    }

    abstract class ModifierViewHolder(binding: ViewDataBinding) :
        ViewHolder(binding.root) {
        abstract fun bind(value: ProductModifier)
    }
}
