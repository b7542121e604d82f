/*
 * Shows one product modifier category as a vertical list with one row per modifier. Setting
 * category refreshes every row. Each bind reads selection, maximum and quantity state from
 * category and draws the checkmark, price or unavailable text, quantity stepper, subtitle, icon
 * and nested options. Row taps go to the inherited selected reference, and stepper presses go to
 * onModifierSelected with the new quantity. Nested option changes go to itemChanged when it is
 * set.
 */
package com.seltatix.apps.stock.views.order.productV2.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.costPaddingDp
import app.basket.displayNestedOption
import app.basket.formatCaloriesAndCost
import app.basket.getSelectedQuantity
import app.basket.isDisabled
import app.basket.isMaxSelectionReached
import app.basket.isModifierLoaded
import app.basket.isModifierSelected
import app.basket.isQuantityInputView
import app.basket.loadedImageUrl
import com.quavalor.texasroadhouse.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.order.productV2.components.nested.NestedModifierAdapter
import ui.common.setVisible
import app.databinding2.GenericItemNoImageBinding
import app.databinding2.QuantityBinding

/**
 * Suppresses the lint warning on this class's notifyDataSetChanged calls.
 */
@SuppressLint("NotifyDataSetChanged")
class GenericProductModifierView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ModifierListView(context, attrs, defStyleAttr) {

    /**
     * Rows read category on every bind, so this refreshes the whole list, whose modifier count
     * may change.
     */
    override var category: ProductModifierCategory = ProductModifierCategory()
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = GenericProductModifierAdapter()
    }

    private inner class GenericProductModifierAdapter : ModifierAdapter<ModifierViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModifierViewHolder {
            val binding = GenericItemNoImageBinding.inflate(LayoutInflater.from(context), parent, false)
            // Forces every row to full width and content height, whatever the layout's root
            // declares.
            binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return GenericProductModifierNoImageViewHolder(binding, ::selected, ::onModifierSelected)
        }

        override fun getItemCount(): Int {
            return category.modifiers.size
        }

        override fun onBindViewHolder(holder: ModifierViewHolder, position: Int) {
            // onCreateViewHolder only makes this holder type, so the cast succeeds. The flag must
            // be set before bind, because bind reads it to decide whether the quantity stepper
            // shows.
            val castHolder = holder as? GenericProductModifierNoImageViewHolder
            castHolder?.setNestedEnabled(category.isQuantityInputView())
            holder.bind(category.modifiers[position])
        }
    }

    private inner class GenericProductModifierNoImageViewHolder(
        private val binding: GenericItemNoImageBinding,
        private val onClick: (ProductModifier) -> Unit,
        private val onQuantityUpdate: (ProductModifier, Int) -> Unit,
    ) :
        ModifierViewHolder(binding) {

        private var nestedEnabled = false
        fun setNestedEnabled(value: Boolean) {
            nestedEnabled = value
        }

        /**
         * Holds the modifier from the latest bind; the click handlers read it at tap time, so a
         * recycled row acts on its current modifier.
         */
        var productModifier: ProductModifier = ProductModifier()
            private set

        override fun bind(value: ProductModifier) {
            productModifier = value
            val isSelected = category.isModifierSelected(productModifier)
            // Selected rows stay enabled even at the maximum. Example: with two allowed and two
            // chosen, unchosen rows disable while the two chosen stay tappable.
            var disabled = !isSelected && category.isMaxSelectionReached()
            with(binding) {
                modifierName.text = value.name
                modifierPrice.visibility = costPaddingDp(value.cost)
                modifierPrice.text =
                    context.getString(
                        R.string.pdp_side_additional_format,
                        value.formatCaloriesAndCost(context),
                    )
                // An unavailable modifier replaces the price text and disables the row, even when
                // it is selected.
                if (productModifier.isDisabled) {
                    modifierPrice.setVisible(true)
                    modifierPrice.text = context.getString(R.string.pdp_item_temporarily_unavailable)
                    disabled = true
                }
                footerLayout.isSelected = isSelected
                checkIcon.setVisible(isSelected)
                footerLayout.isEnabled = !disabled
                // disabled is settled before this listener is made, so a tap on a disabled row
                // does nothing until the next bind.
                root.setOnClickListener {
                    if (!disabled) {
                        onClick(productModifier)
                    }
                }
                // The first child of contentLayout must carry a QuantityBinding, or the non-null
                // assertion throws.
                val newLayout = DataBindingUtil.getBinding<QuantityBinding>(contentLayout.getChildAt(0))!!
                contentLayout.setVisible(nestedEnabled && !disabled)
                newLayout.quantityText.text = category.getSelectedQuantity(productModifier).toString()
                // Quantity is read at tap time, not bind time. Example: with 2 selected, decrease
                // sends 1 and increase sends 3.
                newLayout.decreaseButton.setOnClickListener {
                    onQuantityUpdate(productModifier, category.getSelectedQuantity(productModifier) - 1)
                }
                newLayout.increaseButton.setOnClickListener {
                    onQuantityUpdate(productModifier, category.getSelectedQuantity(productModifier) + 1)
                }
                // Increase turns off only when the selected total equals maxSelects exactly; with
                // maxSelects 3 and a total of 3 it disables. Decrease needs this modifier among
                // the selected ones.
                newLayout.increaseButton.setEnabled(category.maxSelects != category.getSelectedModifierAggregate())
                newLayout.decreaseButton.setEnabled(category.getSelectedModifiers().any { it.productModifier == productModifier })
                val loaded = productModifier.isModifierLoaded
                modifierText.isVisible = loaded && !isSelected
                // Subtitle and icon are hidden first because rows are recycled; each reappears
                // only if this modifier supplies its data.
                subtitleText.isVisible = false
                iconImage.isVisible = false
                if (loaded) {
                    // Takes the explanation text from the modifier's first nested category, if
                    // there is one.
                    productModifier.modifierCategories?.firstOrNull()?.explanationText?.let {
                        subtitleText.text = it
                        subtitleText.isVisible = true
                    }
                    val iconUrl = productModifier.loadedImageUrl
                    if (iconUrl.isNullOrEmpty().not()) {
                        Picasso.get().load(iconUrl).into(iconImage)
                        iconImage.isVisible = true
                    }
                }
                selectedBorder.isVisible = isSelected
                if (isSelected) {
                    optionsList.isVisible = productModifier.displayNestedOption || productModifier.hasChildren()
                    if (optionsList.isVisible) {
                        // Vertical scrolling is turned off so the nested list does not scroll on
                        // its own inside the row.
                        optionsList.layoutManager = object : LinearLayoutManager(optionsList.context) {
                            override fun canScrollVertically(): Boolean = false
                        }
                        // Builds a fresh adapter for the current modifier on every bind. Its
                        // changes reach itemChanged only when that is non-null.
                        optionsList.adapter = NestedModifierAdapter(productModifier) {
                            itemChanged?.invoke(it)
                        }
                    }
                } else {
                    // Unselected rows hide nested options even when the modifier has children.
                    optionsList.isVisible = false
                }
            }
        }
    }
}
