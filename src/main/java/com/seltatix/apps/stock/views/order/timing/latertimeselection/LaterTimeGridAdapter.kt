/*
 * Shows a selectable grid of times, drawing unavailable ones struck through, and reports the
 * chosen time to a listener. setGridTimes builds GridTime rows from LaterTime entries. Each
 * GridViewHolder draws one row and, when an available row is clicked, tells the listener and asks
 * the adapter to move the selection. Selection is an isSelected flag kept on the rows, with at
 * most one set because selectItem clears the previous one first. onTimeClicked lets callers
 * outside the grid make the same selection.
 */
package com.seltatix.apps.stock.views.order.timing.latertimeselection

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LaterOrderGridItemBinding
import com.quavalor.texasroadhouse.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import mf.LaterTime

class LaterTimeGridAdapter(
    private val listener: OnTimeSelectedListener
) : RecyclerView.Adapter<LaterTimeGridAdapter.GridViewHolder>() {
    private var gridTimes: List<GridTime> = emptyList()

    /**
     * Row state; isSelected is mutable so the selection can change in place without rebuilding the
     * list.
     */
    data class GridTime(
        val localTime: LocalDateTime,
        val available: Boolean = true,
        var isSelected: Boolean = false,
    )

    inner class GridViewHolder(
        private val view: View,
        private val binding: LaterOrderGridItemBinding,
    ) : RecyclerView.ViewHolder(view) {
        // Set by bind; because this is lateinit, a click arriving before the first bind would
        // throw.
        private lateinit var gridTime: GridTime

        init {
            view.setOnClickListener { onItemClick() }
        }

        private fun onItemClick() {
            if (gridTime.available) {
                listener.onTimeSelected(gridTime.localTime)
                selectItem(bindingAdapterPosition)
            }
        }

        fun bind(gridTime: GridTime) {
            this.gridTime = gridTime
            binding.titleText.text = gridTime.localTime.format(formatter)
            updateAppearance()
        }

        // A selected look is drawn only for available rows; an unavailable row keeps the
        // unavailable look even if its flag is set.
        private fun updateAppearance() {
            when {
                gridTime.available && gridTime.isSelected -> {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.later_time_grid_selected)
                    setStrikeThrough(binding.titleText, false)
                }
                gridTime.available -> {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.later_time_grid_unselected)
                    setStrikeThrough(binding.titleText, false)
                }
                else -> {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.later_time_grid_unavailable)
                    setStrikeThrough(binding.titleText, true)
                }
            }
        }

        // Both branches set the flag explicitly because recycled views keep paint flags from their
        // previous row. OR adds strike-through, and AND with the inverted bit removes only that
        // flag and keeps the others.
        private fun setStrikeThrough(view: AppCompatTextView, strike: Boolean) {
            view.paintFlags =
                if (strike) view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else view.paintFlags and
                    Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Clearing first keeps a single selection. For example, with row 1 selected, selecting row 3
     * unsets and redraws row 1, then sets and redraws row 3.
     */
    private fun selectItem(position: Int) {
        clearSelection()
        gridTimes[position].isSelected = true
        notifyItemChanged(position)
    }

    fun clearSelection() {
        val previousPosition = gridTimes.indexOfFirst { it.isSelected }
        if (previousPosition != -1) {
            gridTimes[previousPosition].isSelected = false
            notifyItemChanged(previousPosition)
        }
    }

    fun interface OnTimeSelectedListener {
        fun onTimeSelected(dateTime: LocalDateTime)
    }

    fun setGridTimes(data: List<LaterTime>) {
        // New rows start unselected, so replacing the data drops any current selection.
        gridTimes = data.map { time -> GridTime(time.date, time.available) }
        notifyDataSetChanged()
    }

    private lateinit var binding: LaterOrderGridItemBinding

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GridViewHolder {
        binding = LaterOrderGridItemBinding.inflate(LayoutInflater.from(parent.context))
        return GridViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(
        holder: GridViewHolder,
        position: Int,
    ) {
        holder.bind(gridTimes[position])
    }

    override fun getItemCount(): Int = gridTimes.size

    companion object {
        /**
         * Formats a 12-hour time with AM/PM in US English, so 14:05 renders as 02:05 PM.
         */
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
    }

    fun onTimeClicked(position: Int) {
        selectItem(position)
        listener.onTimeSelected(gridTimes[position].localTime)
    }
}
