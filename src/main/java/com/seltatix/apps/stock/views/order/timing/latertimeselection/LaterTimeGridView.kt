/*
 * Lets the user pick a later time. Up to six times appear in a three-column grid inside this view,
 * and any further times go to a drop-down list whose container and RecyclerView are supplied from
 * outside through attachDropDown. Picks from the grid and from the drop-down both set
 * currentSelection and notify the optional OnLaterTimeSelectedListener; drop-down picks also write
 * the chosen time into the action text. attachDropDown must run before setData, because displaying
 * data fills the drop-down adapter. A preset time may be given before or after the data; it waits
 * in pendingPreset until both exist.
 */
package com.seltatix.apps.stock.views.order.timing.latertimeselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import app.databinding2.LaterTimeGridViewBinding
import mf.GridSpacingDecoration
import mf.LaterTime
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class LaterTimeGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LaterTimeGridViewBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var data: List<LaterTime>
    private lateinit var dropDownContainer: View
    private lateinit var dropDownAdapter: LaterTimeDropDownAdapter
    /**
     * Time to preselect once data is present; it is cleared after one attempt, whether or not it
     * matched.
     */
    private var pendingPreset: LocalDateTime? = null

    var currentSelection: LocalDateTime? = null
        private set
    private lateinit var listener: OnLaterTimeSelectedListener

    /**
     * Starts true, is set false when the list is empty or has six or fewer times, and true again
     * when more than six arrive.
     */
    private var dropDownOpen = true

    interface OnLaterTimeSelectedListener {
        fun onSelected()
    }

    /**
     * Grid taps go through applyTimeSelection, not selectTime, so they never fill in the action
     * text.
     */
    private val gridAdapter = LaterTimeGridAdapter(object : LaterTimeGridAdapter.OnTimeSelectedListener {
        override fun onTimeSelected(time: LocalDateTime) {
            applyTimeSelection(time)
        }
    })

    // The first six times go into the grid, the rest into the drop-down list.
    private fun updateDisplayedTimes() {
        when {
            data.isEmpty() -> {
                gridAdapter.setGridTimes(emptyList())
                dropDownAdapter.setItems(emptyList())
                showEmptyState()
            }

            // With six or fewer times, everything fits in the grid, the drop-down is emptied and
            // its toggle row is hidden.
            data.size <= 6 -> {
                binding.timeGridRecyclerView.isVisible = true
                binding.subtitleText.isVisible = false
                gridAdapter.setGridTimes(data)
                dropDownAdapter.setItems(emptyList())
                hideDropDown()
            }

            else -> {
                // With more than six, for example ten times, the grid gets the first six and the
                // drop-down gets the remaining four.
                dropDownOpen = true
                binding.timeGridRecyclerView.isVisible = true
                binding.rootLayout.isVisible = true
                binding.subtitleText.isVisible = false
                // A GONE action text becomes INVISIBLE so it keeps its space in the layout; a
                // visible one keeps its text.
                if (binding.actionText.visibility == GONE) binding.actionText.visibility = INVISIBLE
                gridAdapter.setGridTimes(data.take(6))
                dropDownAdapter.setItems(data.drop(6))
            }
        }
    }


    private fun applyTimeSelection(time: LocalDateTime) {
        currentSelection = time
        if (::listener.isInitialized) {
            listener.onSelected()
        }
        // In drop-down mode, a grid pick closes the drop-down and turns the icon back. This
        // requires attachDropDown to have run.
        if (dropDownOpen) {
            binding.actionText.visibility = INVISIBLE
            dropDownContainer.visibility = INVISIBLE
            binding.closeIcon.animate().rotation(0f).start()
        }
    }

    private fun hideDropDown() {
        dropDownOpen = false
        binding.actionText.visibility = GONE
        binding.rootLayout.visibility = GONE
    }

    private fun scrollToPresetDate() {
        pendingPreset?.let { presetDateTime ->
            val index = data.indexOfFirst { it.date == presetDateTime }

            if (index >= 6) {
                dropDownAdapter.selectItem(index - 6)
            } else if (index >= 0) {
                gridAdapter.onTimeClicked(index)
            }
            pendingPreset = null
        }
    }

    private fun showEmptyState() {
        dropDownOpen = false
        binding.apply {
            timeGridRecyclerView.isVisible = false
            actionText.isVisible = false
            rootLayout.isVisible = false
            subtitleText.isVisible = true
        }
    }

    fun attachDropDown(container: View, recyclerView: RecyclerView) {
        dropDownContainer = container
        // A drop-down pick calls selectTime, then closes the container and resets the close icon's
        // rotation.
        dropDownAdapter = LaterTimeDropDownAdapter(object : LaterTimeDropDownAdapter.OnTimeSelectedListener {
            override fun onTimeSelected(time: LocalDateTime) {
                selectTime(time)

                dropDownContainer.visibility = View.INVISIBLE
                binding.closeIcon.animate().rotation(0f).start()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = dropDownAdapter
    }

    fun clearSelection() {
        currentSelection = null
        // The action text is hidden only in drop-down mode; otherwise hideDropDown or
        // showEmptyState has already made it GONE.
        if (dropDownOpen) {
            binding.actionText.visibility = INVISIBLE
        }
        gridAdapter.clearSelection()
    }

    fun selectTime(time: LocalDateTime) {
        currentSelection = time
        if (::listener.isInitialized) {
            listener.onSelected()
        }
        binding.actionText.apply {
            text = time.format(TIME_FORMAT)
            visibility = View.VISIBLE
        }

        // Clears the grid adapter's selection, since this pick came from the drop-down.
        gridAdapter.clearSelection()
    }

    fun setupGrid() {
        with(binding.timeGridRecyclerView) {
            layoutManager = GridLayoutManager(context, 3)
            adapter = gridAdapter
            // setupGrid runs on every attach to a window, and this check keeps repeated attaches
            // from stacking spacing decorations.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GridSpacingDecoration(
                        3,
                        resources.getDimensionPixelSize(R.dimen.later_times_grid_item_spacing)
                    )
                )
            }
        }

        binding.rootLayout.setOnClickListener {
            // Toggling needs the drop-down container, so clicks before attachDropDown are ignored.
            if (!::dropDownContainer.isInitialized) return@setOnClickListener
            val container = dropDownContainer

            container.visibility = if (container.visibility == View.VISIBLE) INVISIBLE else View.VISIBLE

            binding.closeIcon.apply {
                // The icon alternates between 0 and -180 degrees as the container opens and
                // closes.
                val targetRotation = if (rotation == 0f) -180f else 0f
                animate().rotation(targetRotation).start()
            }
        }
    }


    fun setPresetDate(presetDate: LocalDateTime) {
        pendingPreset = presetDate
        // Without data, the preset waits for setData; with data, it is applied now.
        if (::data.isInitialized) {
            scrollToPresetDate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupGrid()
    }

    fun setData(laterTimes: List<LaterTime>) {
        this.data = laterTimes
        updateDisplayedTimes()
        // Runs after the redraw, so a preset in the drop-down part finds its row already in the
        // drop-down adapter.
        scrollToPresetDate()
    }

    fun setLaterTimeListener(listener: OnLaterTimeSelectedListener) {
        this.listener = listener
    }

    fun setTimeUnavailable(date: Date) {
        // The Date is read in the system default zone and must equal a listed time exactly; data
        // must already be set.
        val localDate = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
        val index = data.indexOfFirst { it.date == localDate }
        if (index >= 0) {
            // Mutates the LaterTime held in the list, then redraws so the changed availability is
            // shown.
            data[index].available = false
            updateDisplayedTimes()
        }
        // Runs even when no listed time matched.
        if (dropDownOpen) {
            binding.actionText.visibility = INVISIBLE
        }
    }

    private companion object {
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
    }
}
