/*
 * Shows a list of modifier categories in a RecyclerView, one row per category wrapper. Each
 * wrapper's subclass becomes its view type through getTypeIndex. onCreateViewHolder turns that
 * index back into the subclass to choose a layout and holder. bindHolder then gives the holder the
 * wrapped category and the current change callback. multiSelect is fixed at construction and
 * reaches only grid and generic rows.
 */
package com.seltatix.apps.stock.views.order.productV2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.basket.ModifierChange
import app.databinding2.AccordionModifierSelectorItemBinding
import app.databinding2.GenericProductModifierSelectorItemBinding
import app.databinding2.PdpGridSelectorItemBinding
import app.databinding2.SteakSizeSelectorItemBinding
import app.databinding2.SteakTemperatureSelectorItemBinding
import logging.Logger
import app.modifier.CategoryViewHolder
import app.modifier.GenericModifierViewHolder
import app.modifier.GridModifierViewHolder
import app.modifier.ItemModifierViewHolder
import app.modifier.ModifierViewHolder
import app.modifier.SteakTemperatureViewHolder

class ModifierCategoryAdapter(private val multiSelect: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ModifierCategoryViewItem> = emptyList()
    /**
     * Holds a no-op until setCallback runs, so rows bound before then send their changes nowhere.
     */
    private var callback: ((ModifierChange) -> Unit) = ::ignoreChange

    // Default callback: changes are ignored until one is set
    private fun ignoreChange(change: ModifierChange) {

    }

    /**
     * Each bind passes the callback held at that moment, so rows already bound keep the old one
     * until they are rebound.
     */
    fun setCallback(callback: ((ModifierChange) -> Unit)) {
        this.callback = callback
    }

    /**
     * Keeps the given list itself and rebinds every row, with no diffing, so any change redraws
     * all categories.
     */
    fun setCategories(newCategories: List<ModifierCategoryViewItem>) {
        items = newCategories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModifierViewHolder {
        // viewType comes from getItemViewType, so it is an index into the sealed-subclass list; an
        // index outside that list throws from the lookup.
        return when (ModifierCategoryViewItem.getSubclass(viewType)) {
            SteakSelectorType::class -> {
                val binding = SteakSizeSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemModifierViewHolder(binding).also {
                    Logger.log("Add Steak Selector")
                }
            }
            SteakTemperatureType::class -> {
                val binding = SteakTemperatureSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SteakTemperatureViewHolder(binding).also {
                    Logger.log("Add Steak Temperature")
                }
            }
            GenericTypeNoImage::class -> {
                val binding = GenericProductModifierSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GenericModifierViewHolder(binding).also {
                    Logger.log("Add Generic No Image")
                }
            }
            GridType::class -> {
                val binding = PdpGridSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GridModifierViewHolder(binding).also {
                    Logger.log("Add Grid")
                }
            }
            AccordionType::class -> {
                val binding = AccordionModifierSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryViewHolder(binding)
            }
            else -> {
                // Reached by any sealed subclass that has no branch above.
                throw IllegalStateException("Invalid View Type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item whose class sits at index 2 reports 2, and onCreateViewHolder maps 2
        // back to that same class.
        return items[position].getTypeIndex()
    }


    override fun getItemCount(): Int = items.size


    fun bindHolder(holder: ModifierViewHolder, position: Int) {
        // Each holder type has its own bind call, and only grid and generic rows get multiSelect.
        // A holder of any other type is left unbound.
        when (holder) {
            is ItemModifierViewHolder, is SteakTemperatureViewHolder, is CategoryViewHolder -> holder.bind(items[position].category, callback)
            is GridModifierViewHolder -> holder.bindGrid(items[position].category, callback, multiSelect)
            is GenericModifierViewHolder -> {
                holder.bindCategory(items[position].category, callback, multiSelect)
            }
            else -> {

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ModifierViewHolder instances.
        bindHolder(holder as ModifierViewHolder, position)
    }
}
