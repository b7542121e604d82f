/*
 * Adapts a list of later times to drop-down rows, showing each time as 12-hour text that is struck
 * through when the time is unavailable. Tapping an available row, or calling selectItem, passes
 * that time's date to the OnTimeSelectedListener given at construction.
 */
package com.seltatix.apps.stock.views.order.timing.latertimeselection

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DropdownLaterTimeBinding
import mf.LaterTime
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class LaterTimeDropDownAdapter(
    private val listener: OnTimeSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<LaterTime> = emptyList()

    fun setItems(data: List<LaterTime>) {
        items = data
        // The list is replaced wholesale, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    inner class TimeViewHolder(
        private val binding: DropdownLaterTimeBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on each bind. The click listener is registered once in init and reads this field, so
         * a recycled holder reports whichever time it was bound to last.
         */
        private lateinit var laterTime: LaterTime

        init {
            // Only available times can be picked.
            itemView.setOnClickListener {
                if (laterTime.available) {
                    listener.onTimeSelected(laterTime.date)
                }
            }
        }

        fun bind(laterTime: LaterTime) {
            this.laterTime = laterTime
            binding.time.text = laterTime.date.format(timeFormat)
            setStrikeThrough(binding.time, laterTime.available.not())
        }

        /**
         * Sets or clears only the strike-through bit and keeps the other paint flags. Clearing
         * matters because a recycled holder may still carry the strike from an unavailable time.
         */
        private fun setStrikeThrough(view: AppCompatTextView, strike: Boolean) {
            view.paintFlags = if (strike) {
                view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }

    fun bindItem(holder: TimeViewHolder, i: Int) {
        holder.bind(items[i])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val binding = DropdownLaterTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeViewHolder(binding, binding.root)
    }

    /**
     * Reports the item at position i directly, without the availability check a tap makes; an
     * index outside the list throws IndexOutOfBoundsException.
     */
    fun selectItem(i: Int) {
        listener.onTimeSelected(items[i].date)
    }


    /**
     * The cast holds because onCreateViewHolder only creates TimeViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) = bindItem(holder as TimeViewHolder, i)

    override fun getItemCount(): Int = items.size

    interface OnTimeSelectedListener {
        fun onTimeSelected(time: LocalDateTime)
    }

    companion object {
        /**
         * Twelve-hour, zero-padded, with US AM/PM markers: 14:05 becomes 02:05 PM.
         */
        val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
    }
}
