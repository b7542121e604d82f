/*
 * Shows a horizontal row of numbers from 1 to maxPartySize and tracks which one is picked.
 * PartySizeListAdapter keeps the chosen number and builds the rows. Each PartySizeViewHolder shows
 * one number and passes taps back to the adapter. A tap stores the number, calls the listener and
 * rebinds every row so only the matching row is drawn as selected. selectPartySize changes the
 * selection without calling the listener.
 */
package com.seltatix.libs.waitlist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleTextBinding
import com.quavalor.texasroadhouse.R

@SuppressLint("NotifyDataSetChanged")
class PartySizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {


    /**
     * setCurrentSelection calls this on every tap, so the listener must be set with
     * setOnPartySizeSelectedListener first, or the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: PartySizeListener

    /**
     * The adapter uses this as its item count, so setting it rebuilds the list; 0 gives an empty
     * row.
     */
    var maxPartySize: Int = 0
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    val currentSelection: Int
        get() = (adapter as PartySizeListAdapter).selectedValue

    /**
     * The selection starts at -1, so this is false until a number is picked, and it also stays
     * false after selectPartySize(0).
     */
    val hasCurrentSelection: Boolean
        get() = currentSelection.let { it >= 1 }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = PartySizeListAdapter()

        addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.partySizeItemSpacing),
                resources.getDimensionPixelSize(R.dimen.partySizeEdgeSpacing)
            )
        )
    }

    /**
     * No range check is done: a value above maxPartySize is returned by currentSelection but
     * highlights no row.
     */
    fun selectPartySize(partySize: Int) {
        (adapter as PartySizeListAdapter).updateSelection(partySize)
    }

    fun setOnPartySizeSelectedListener(listener: PartySizeListener) {
        this.listener = listener
    }

    private class SpacingItemDecoration(
        private val spacing: Int,
        private val edgeSpacing: Int
    ) : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Shifted to be 1-based, so with 3 items the first gets edgeSpacing on the left and
            // spacing on the right, the second gets 0 and spacing, and the last gets 0 and
            // edgeSpacing. A single item gets edgeSpacing on both sides.
            val position = parent.getChildAdapterPosition(view) + 1
            val isLast = position == state.itemCount
            val right = if (isLast) edgeSpacing else spacing
            val left = if (position == 1) edgeSpacing else 0
            outRect.set(left, 0, right, 0)
        }
    }

    private inner class PartySizeListAdapter : RecyclerView.Adapter<PartySizeViewHolder>() {
        /**
         * Holds a party size, not an adapter index, and -1 means nothing is selected.
         */
        var selectedValue = -1
            private set


        /**
         * Receives the holder's displayed number, so the stored value and the listener argument
         * are both 1-based.
         */
        private fun setCurrentSelection(position: Int) {
            selectedValue = position
            listener.onPartySizeSelected(position)
            this.notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return maxPartySize
        }

        override fun onBindViewHolder(holder: PartySizeViewHolder, position: Int) {
            // Adapter position 0 shows 1, so the rows run from 1 to maxPartySize.
            holder.value = position + 1
            holder.setSelected(holder.value == selectedValue)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartySizeViewHolder {
            // Inflated without a parent, so the layout's root layout_* attributes are not applied
            // and RecyclerView gives the row default layout params.
            val view: TextView = SimpleTextBinding.inflate(LayoutInflater.from(context)).root
            return PartySizeViewHolder(
                view,
                ::setCurrentSelection)
        }

        fun updateSelection(position: Int) {
            selectedValue = position
            this.notifyDataSetChanged()
        }
    }

    private inner class PartySizeViewHolder(
        private val textView: TextView,
        onClick: (Int) -> Unit
    ) : ViewHolder(
        textView
    ) {
        /**
         * The click handler reads this when the tap happens, so a recycled holder reports the
         * number it was last bound to.
         */
        var value = -1
            set(value) {
                field = value
                textView.text = value.toString()
            }

        private var selected = false


        init {
            textView.setOnClickListener { onClick(value) }
        }

        private fun applyColors() {
            textView.isSelected = selected
            // Setting isSelected also drives any state-list drawables on the view, besides the
            // text colour chosen here.
            val tintColor = if (textView.isSelected) R.color.waitlistLayoutDetail else R.color.waitlistLayoutMain
            textView.setTextColor(ContextCompat.getColor(textView.context, tintColor))
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
            applyColors()
        }
    }

    fun interface PartySizeListener {
        fun onPartySizeSelected(partySize: Int)
    }

}
