/*
 * Shows steak size choices for a category as a grid whose column count comes from the category,
 * with compact rows when there is more than one column and full-width rows otherwise. Setting
 * category swaps the layout manager and rebinds rows; each bind draws the name, calories and cost
 * and the selected look, reports an already selected size to itemChanged, and wires the row click
 * to the base adapter's selected helper, which then refreshes the whole list.
 */
package com.seltatix.apps.stock.views.order.productV2.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.basket.ModifierChange
import app.basket.SpacingItemDecoration
import app.basket.formatCaloriesAndCost
import app.basket.getGridColumns
import app.basket.isModifierSelected
import app.databinding2.SteakSizeItemBinding
import app.databinding2.SteakSizeItemFullWidthBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import ui.animateVisibility

@SuppressLint("NotifyDataSetChanged")
class SteakSizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ModifierListView(context, attrs, defStyleAttr) {
    override var category: ProductModifierCategory = ProductModifierCategory()
        set(value) {
            field = value
            // A new GridLayoutManager is built on every assignment so the column count follows the
            // new category.
            this.layoutManager = GridLayoutManager(context, category.getGridColumns())
            this.adapter?.notifyItemRangeChanged(0, category.modifiers.size)
        }

    init {
        this.adapter = SizeAdapter()
        this.addItemDecoration(SpacingItemDecoration(0, 0))
    }

    private inner class SizeViewHolder(
        private val binding: ViewDataBinding,
        private val onClick: (modifier: ProductModifier) -> Unit
    ) : ModifierViewHolder(binding) {
        var modifier: ProductModifier = ProductModifier()
            private set

        override fun bind(value: ProductModifier) {
            modifier = value
            val isSelected = category.isModifierSelected(this.modifier)
            // The binding is typed as ViewDataBinding, so each layout needs its own smart-cast
            // branch even though both set the same fields.
            if (binding is SteakSizeItemBinding) {
                binding.weightText.text = value.name
                binding.priceCalText.text =
                    value.formatCaloriesAndCost(itemView.context)
                binding.selectorBox.isSelected = isSelected
                binding.selectedCheckIcon.animateVisibility(isSelected)
            } else if (binding is SteakSizeItemFullWidthBinding) {
                binding.weightText.text = value.name
                binding.priceCalText.text =
                    value.formatCaloriesAndCost(itemView.context)
                binding.selectorBox.isSelected = isSelected
                binding.selectedCheckIcon.animateVisibility(isSelected)
            }
            // Runs on every bind of a selected row, so each rebind or refresh reports the same
            // size again.
            if (isSelected) {
                // Report the already selected size to the listener
                itemChanged?.invoke(ModifierChange(category, this.modifier))
            }
            // The listener is replaced on each bind and reads modifier when clicked, so it acts on
            // the row's current value.
            binding.root.setOnClickListener {
                this.onClick(this.modifier)
            }
        }
    }

    private inner class SizeAdapter : ModifierAdapter<SizeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
            val binding =
                if (viewType == VIEW_TYPE_COMPACT) SteakSizeItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    )
                ) else SteakSizeItemFullWidthBinding.inflate(LayoutInflater.from(context))
            // The reference leaves selected's second argument at its default, so a click calls
            // selected(modifier, false).
            return SizeViewHolder(binding, ::selected)
        }

        /**
         * The type depends only on the category, so all rows share it; for example two columns
         * gives compact rows and one column gives full width.
         */
        override fun getItemViewType(position: Int): Int =
            if (category.getGridColumns() > 1) VIEW_TYPE_COMPACT else VIEW_TYPE_FULL_WIDTH

        override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
            val value = category.modifiers[position]
            holder.bind(value)
        }
    }

    private companion object {
        const val VIEW_TYPE_COMPACT = 1
        const val VIEW_TYPE_FULL_WIDTH = 2
    }
}
