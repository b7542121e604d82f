/*
 * Shows a product modifier category as a vertical list of cards, one row per modifier, and passes
 * taps to the inherited `selected` callback. The adapter reads `category` each time it counts or
 * binds, and the `category` setter rebinds every row. Each holder works out its selected and
 * disabled state from the current category during `bind`, so a row only reflects a new category
 * after it is rebound.
 */
package com.seltatix.apps.stock.views.order.productV2.components.nested

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.views.order.productV2.components.ModifierListView
import app.databinding2.GenericItemNoImageBinding
import app.basket.costPaddingDp
import app.basket.formatCaloriesAndCost
import app.basket.isDisabled
import app.basket.isMaxSelectionReached
import app.basket.isModifierSelected

/**
 * A [ModifierListView] implementation that renders modifiers as interactive
 * cards.
 * Each card represents an individual modifier.
 */
@SuppressLint("NotifyDataSetChanged")
class NestedCardsProductModifierView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ModifierListView(context, attrs, defStyleAttr) {
    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = CardModifierAdapter()
    }

    override var category: ProductModifierCategory = ProductModifierCategory()
        set(value) {
            field = value
            // This rebinds all rows for the new modifier count, so each holder recomputes its
            // selected and disabled state from the new category.
            adapter?.notifyDataSetChanged()
        }

    inner class CardModifierAdapter : ModifierAdapter<CardModifierViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardModifierViewHolder {
            val binding = GenericItemNoImageBinding.inflate(
                    LayoutInflater.from(context),
                    parent, false
                )
            // The inflated root gets explicit RecyclerView params, full width and wrapped height,
            // so each card stretches across the vertical list.
            binding.root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The bound reference `::selected` is the tap callback, and the holder calls it with
            // the modifier it last bound.
            return CardModifierViewHolder(binding, ::selected)
        }

        override fun onBindViewHolder(holder: CardModifierViewHolder, position: Int) {
            // Positions index `category.modifiers` directly, which matches the count given by
            // `getItemCount`.
            holder.bind(category.modifiers[position])
        }

        override fun getItemCount() = category.modifiers.size
    }

    inner class CardModifierViewHolder(
        private val binding: GenericItemNoImageBinding,
        private val onClick: (ProductModifier) -> Unit,
    ) : ModifierViewHolder(binding) {
        var modifier: ProductModifier = ProductModifier()
            private set

        override fun bind(value: ProductModifier) {
            modifier = value
            val selected = category.isModifierSelected(modifier)
            // Only unselected rows are disabled when the category is at its limit. For example,
            // with a maximum of 2 and two modifiers chosen, the other cards are disabled and the
            // two chosen ones stay enabled.
            var disabled = !selected && category.isMaxSelectionReached()

            binding.modifierName.text = value.name

            binding.modifierPrice.visibility = costPaddingDp(value.cost)
            binding.modifierPrice.text = value.formatCaloriesAndCost(context)

            // An unavailable modifier replaces the price text and is disabled even when it is
            // selected, so it keeps its check icon but ignores taps.
            if (modifier.isDisabled) {
                binding.modifierPrice.visibility = View.VISIBLE
                binding.modifierPrice.text =
                    context.getString(R.string.pdp_item_temporarily_unavailable)
                disabled = true
            }

            binding.footerLayout.isSelected = selected
            binding.checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
            binding.footerLayout.isEnabled = !disabled
            // The listener captures `disabled` as computed in this bind, so its behaviour changes
            // only when the row is bound again.
            binding.root.setOnClickListener { if (!disabled) onClick(modifier) }
        }
    }
}
