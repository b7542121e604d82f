package com.seltatix.apps.stock.views.order.productV2.components.nested

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.views.order.productV2.components.ModifierListView
import app.databinding2.NestedCheckboxItemBinding
import app.basket.isMaxSelectionReached
import app.basket.isModifierSelected

/**
 * A [ModifierListView] implementation that renders modifiers as interactive
 * checkboxes
 */
@SuppressLint("NotifyDataSetChanged")
class NestedCheckboxProductModifierView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ModifierListView(context, attrs, defStyleAttr) {
    init {
        // The default is two columns.
        layoutManager = GridLayoutManager(context,  /*spanCount =*/2)
        adapter = CheckboxModifierAdapter()
    }

    override var category: ProductModifierCategory = ProductModifierCategory()

        set(value) {
            field = value
            // The cast assumes the layout manager set in init is still a GridLayoutManager. Any
            // other manager throws ClassCastException here.
            val _layoutManager = (getLayoutManager() as GridLayoutManager)

            // A single modifier spans the full width
            if (value.modifiers.size == 1 && _layoutManager.getSpanCount() != 1)
                _layoutManager.setSpanCount(1)
            // Several modifiers return to the default two columns.
            else if (value.modifiers.size != 1 && _layoutManager.getSpanCount() != 2)
                _layoutManager.setSpanCount(2)


            // Rebinding all rows makes each checkbox re-read its selection and
            // limit state.
            adapter?.notifyDataSetChanged()
        }

    inner class CheckboxModifierAdapter : ModifierAdapter<CheckboxModifierViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CheckboxModifierViewHolder {
            val binding = NestedCheckboxItemBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            // A row tap is forwarded to the inherited selected handler.
            return CheckboxModifierViewHolder(binding, ::selected)
        }

        override fun onBindViewHolder(holder: CheckboxModifierViewHolder, position: Int) {
            holder.bind(category.modifiers[position])
        }

        override fun getItemCount() = category.modifiers.size
    }

    /**
     * [RecyclerView.ViewHolder] that renders a single modifier as a checkbox selector.
     *
     * This holder is responsible for:
     *  - Displaying the modifier's name using a checkbox UI.
     *  - Enabling or disabling user interaction based on max-select rules.
     *  - Invoking the provided [onClick] handler when the checkbox row is tapped.
     *
     * Behavior notes:
     *  - If the category has reached its maximum selection limit and the modifier
     *    is not already selected, the checkbox becomes immediately disabled.
     *  - The internal checkbox itself is forced to be non-clickable; all input
     *    is routed through the row's click listener for unified selection logic.
     *
     */
    inner class CheckboxModifierViewHolder(
        private val binding: NestedCheckboxItemBinding,
        private val onClick: (ProductModifier) -> Unit,
    ) : ModifierViewHolder(binding) {
        var modifier: ProductModifier = ProductModifier()
            private set

        override fun bind(value: ProductModifier) {
            // The modifier is stored before the listener is set, so a recycled holder reports the
            // item it now shows.
            modifier = value
            //Check if the item is selected
            val selected = category.isModifierSelected(modifier)

            //If a modifier has reached max selection and the item is not currently selected
            val disabled = !selected && category.isMaxSelectionReached()

            // Bind the item UI
            binding.nestedLabel.text = value.name
            // The checked state is set on every bind because recycled holders would otherwise keep
            // the previous row's check.
            binding.nestedCheckBox.isChecked = selected
            // Disabling the checkbox only changes how it looks. Taps are blocked by the disabled
            // check in the row listener.
            binding.nestedCheckBox.isEnabled = !disabled
            binding.nestedCheckBox.isClickable = false /*dont need to fire the click interaction since the rootview determines that*/

            // disabled is captured when the row is bound, so the row accepts or ignores taps by
            // the state at that time until it is rebound.
            binding.root.setOnClickListener { _: View? -> if (!disabled) onClick(modifier) }
        }
    }
}
