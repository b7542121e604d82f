/*
 * Shows the modifiers of one product modifier category as a selectable grid of cards. Setting
 * `category` rebuilds the grid's column count and spacing and then rebinds the items. The adapter
 * creates view holders that call back into the adapter's selection handling when a card is tapped.
 * Each holder reads selection state from the current `category` at bind time, so the category must
 * be set before the cards show meaningful state.
 */
package com.seltatix.apps.stock.views.order.productV2.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.basket.getFirstSelectedChildModifier
import app.basket.getGridColumns
import app.basket.isModifierSelected
import com.bumptech.glide.Glide
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import app.databinding2.PdpGridItemBinding
import mf.GridSpacingDecoration
import ui.common.setVisible
import app.util.FormatUtils

class GridSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ModifierListView(context, attrs, defStyle) {
    override var category: ProductModifierCategory = ProductModifierCategory()
        set(value) {
            field = value
            // The column count comes from the category, so each new category can change the grid
            // width.
            layoutManager = GridLayoutManager(context, category.getGridColumns())
            // The old spacing decoration is removed first so that spacing does not stack up on
            // repeated sets; this relies on the spacing decoration being the only one added at
            // index 0.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(
                GridSpacingDecoration(
                    category.getGridColumns(),
                    resources.getDimensionPixelSize(R.dimen.three_column_grid_pdp_spacing)
                )
            )
            // Rebinds positions 0 through modifiers.size - 1 of the new category so that
            // selection, image and price are redrawn.
            adapter?.notifyItemRangeChanged(0, category.modifiers.size)
        }

    init {
        adapter = GridModifierAdapter()
        // Item sizes can change from one bind to the next because price, label and cost views
        // toggle visibility.
        setHasFixedSize(false)
    }

    private inner class GridModifierAdapter :
        ModifierListView.ModifierAdapter<GridModifierViewHolder>() {
        /**
         * The flag passed up is whether the modifier has children, not the caller's `selected`
         * value.
         */
        override fun selected(productModifier: ProductModifier, selected: Boolean) {
            super.selected(productModifier, productModifier.hasChildren())
        }

        fun bindModifierAt(holder: GridModifierViewHolder, position: Int) {
            val modifier = category.modifiers[position]
            holder.bindModifier(modifier)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridModifierViewHolder {
            val binding =
                PdpGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GridModifierViewHolder(binding) { this.selected(it) }
        }

        override fun onBindViewHolder(holder: GridModifierViewHolder, position: Int) {
            bindModifierAt(holder, position)
        }
    }

    private inner class GridModifierViewHolder(
        private val binding: PdpGridItemBinding,
        private val onClick: (ProductModifier) -> Unit
    ) : ModifierListView.ModifierViewHolder(binding) {

        /**
         * Holds the modifier from the last bind so that a later click reports the card's current
         * modifier. It is written only by `bind`.
         */
        var modifier = ProductModifier()
            private set

        // Unavailable modifiers ignore clicks
        private fun handleClick(
            isDisabled: Boolean,
            view: View
        ) = if (isDisabled) Unit else onClick(modifier)

        /**
         * Selection comes from the category rather than the holder, so a recycled holder never
         * carries over stale selection.
         */
        override fun bind(modifier: ProductModifier) {
            this.modifier = modifier
            val isItemSelected = category.isModifierSelected(this.modifier)
            with(binding) {
                container.isSelected = isItemSelected
                favoriteIcon.setVisible(isItemSelected)
                // The price only appears on a selected modifier that has children. For example, a
                // selected plain modifier shows the favorite icon but no price.
                priceText.setVisible(isItemSelected && this@GridModifierViewHolder.modifier.hasChildren())
            }
        }

        fun bindModifier(modifier: ProductModifier) {
            bind(modifier)

            // When a child modifier is selected, the card shows that child's name and image in
            // place of the parent's.
            with(this.modifier.getFirstSelectedChildModifier() ?: this.modifier) {
                binding.badgeText.text = name
                // Clear the image when there is no modifier image to load
                metaDataList.firstOrNull { it.key == "modifier-image" }
                    ?.let {
                        Glide.with(itemView)
                            .load(it.value)
                            .into(binding.imageView)
                    }
                    ?: Glide
                        .with(itemView)
                        .clear(binding.imageView)
            }

            binding.apply {
                // Despite its name, `nameText` shows the cost formatted to two decimals. It is
                // hidden when the cost is exactly 0.0.
                nameText.text =
                    context.getString(
                        R.string.modifier_cost_text,
                        FormatUtils.formatDecimal(this@GridModifierViewHolder.modifier.cost, 2)
                    )
                nameText.setVisible(this@GridModifierViewHolder.modifier.cost != 0.0)

                // A card is disabled if the modifier is unavailable or its availability flag is
                // set. For example, with isAvailable true and isDisabled false, the card stays
                // enabled.
                val isDisabled =
                    !(this@GridModifierViewHolder.modifier.isAvailable && this@GridModifierViewHolder.modifier.modifierAvailability.isDisabled.not())

                container.isEnabled = isDisabled.not()
                labelText.setVisible(isDisabled)

                // This replaces any listener left over from the holder's earlier bind and captures
                // the disabled state computed in this bind.
                root.setOnClickListener { view -> handleClick(isDisabled, view) }
            }
        }
    }
}
