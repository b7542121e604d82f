/*
 * Shows steak temperature choices for a category in a single row of animated cells, one grid
 * column per modifier. Setting category rebuilds the grid and rebinds everything; a click goes
 * through the base adapter's selected helper, and this adapter's override then diffs the saved
 * selection flags against the category so only cells whose selection flipped are rebound,
 * restarting or stopping their looping animation.
 */
package com.seltatix.apps.stock.views.order.productV2.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.basket.steakLottieFile
import app.basket.steakTempName
import app.basket.SpacingItemDecoration
import app.basket.isModifierSelected
import app.databinding2.SteakTemperatureItemBinding
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import ui.animateVisibility

@SuppressLint("NotifyDataSetChanged")
class SteakTemperatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ModifierListView(context, attrs, defStyleAttr) {
    override var category: ProductModifierCategory = ProductModifierCategory()
        set(value) {
            field = value
            // Span count equals the modifier count, so four temperatures give four columns in one
            // row.
            this.layoutManager = GridLayoutManager(context, category.modifiers.size)
            this.adapter?.notifyDataSetChanged()
        }

    init {
        this.adapter = TemperatureAdapter()
        this.addItemDecoration(SpacingItemDecoration(0, 0))
    }

    private inner class TemperatureViewHolder(
        private val binding: SteakTemperatureItemBinding,
        private val onClick: (modifier: ProductModifier) -> Unit
    ) : ModifierViewHolder(binding) {
        var modifier: ProductModifier = ProductModifier()
            private set

        init {
            // Set once per holder; it reads modifier at click time, so it follows later rebinds.
            binding.root.setOnClickListener {
                this.onClick(modifier)
            }
        }

        override fun bind(value: ProductModifier) {
            modifier = value
            binding.messageText.text = value.steakTempName
            val isSelected = category.isModifierSelected(modifier)
            binding.imageView.animateVisibility(isSelected)
            binding.animationView.apply {
                // The animation is set again on each bind because a recycled holder may have shown
                // another temperature.
                setAnimation(value.steakLottieFile)
                // A selected cell replays from frame 0 and, with looping set at creation, keeps
                // playing; an unselected cell stops on frame 0.
                if (isSelected) {
                    setFrame(0)
                    playAnimation()
                } else {
                    pauseAnimation()
                    setFrame(0)
                }
            }
        }
    }

    private inner class TemperatureAdapter : ModifierAdapter<TemperatureViewHolder>() {
        // Dispatches updates only for items whose selection state changed
        override fun onSelectionChanged(oldSelectedState: List<Boolean>) {
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldSelectedState.size

                override fun getNewListSize(): Int = category.modifiers.size

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Example: old flags [true, false, false] and new [false, true, false] differ
                    // at positions 0 and 1, so only those two cells are rebound.
                    return oldSelectedState[oldItemPosition] == category.isModifierSelected(
                        category.modifiers[newItemPosition]
                    )
                }

                // Every old position matches its new one, so the diff reports changed cells rather
                // than moves.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return true
                }
            }).dispatchUpdatesTo(this)
        }

        override fun onBindViewHolder(holder: TemperatureViewHolder, position: Int) {
            val value = category.modifiers[position]
            holder.bind(value)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemperatureViewHolder {
            val binding =
                SteakTemperatureItemBinding.inflateSteakTemperature(LayoutInflater.from(context))
            // Looping is set once here so a selected cell's animation repeats until a rebind
            // pauses it.
            binding.animationView.loop(true)
            return TemperatureViewHolder(binding, ::selected)
        }
    }
}
