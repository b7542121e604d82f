/*
 * Lists chosen items for review in a vertical list that does not scroll on its own. Assigning
 * `selectedItems` refreshes every row. Each row shows a title, an optional price line and a remove
 * action that appears only when the item carries a removal callback.
 */
package com.seltatix.apps.stock.views.order.productV2.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ReviewYourItemBinding
import ui.common.setVisible

@SuppressLint("NotifyDataSetChanged")
class ReviewYourItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        // Nested scrolling is turned off so that an enclosing scroll container handles scrolling.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = ReviewItemAdapter()
    }

    /**
     * Map keys act as adapter positions, and the item count is the map size, so keys are expected
     * to run from 0 to size - 1. For example, keys {0, 2} give a count of 2, and position 1 finds
     * no entry.
     */
    var selectedItems = emptyMap<Int, SlideItemsHolder>()
        set(value) {
            field = value
            // A full refresh is used because a new map can change any row or the row count.
            adapter?.notifyDataSetChanged()
        }

    inner class ReviewItemAdapter : RecyclerView.Adapter<ReviewItemViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ReviewItemViewHolder {

            val binding = ReviewYourItemBinding.inflate(LayoutInflater.from(context))
            return ReviewItemViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ReviewItemViewHolder,
            position: Int,
        ) {
            bindItemAt(holder, position)
        }

        fun bindItemAt(holder: ReviewItemViewHolder, position: Int) {
            // With no entry for a position, the holder is not rebound and keeps whatever it showed
            // before.
            selectedItems[position]?.let {
                holder.bindItem(it)
            }
        }

        override fun getItemCount(): Int {
            return selectedItems.size
        }
    }

    inner class ReviewItemViewHolder(
        private val binding: ReviewYourItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun handleRemoveClick(item: SlideItemsHolder, view: View) {
            item.onRemoveClicked?.invoke()
        }

        fun bindItem(item: SlideItemsHolder) = with(binding) {
            itemTitle.text = item.title
            itemPrice.text = item.subTitle
            // The subtitle text fills the price view and is hidden when it is empty.
            itemPrice.setVisible(item.subTitle.isNotEmpty())
            // `itemSubtitle` serves as the remove control, shown only when a callback exists.
            itemSubtitle.setVisible(item.onRemoveClicked != null)
            itemSubtitle.setOnClickListener { view -> handleRemoveClick(item, view) }
        }
    }

    /**
     * One review row: `subTitle` is shown as the price, and a null `onRemoveClicked` hides the
     * remove control.
     */
    data class SlideItemsHolder(
        val title: String,
        val subTitle: String,
        val onRemoveClicked: (() -> Unit)? = null
    )
}
