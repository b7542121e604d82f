/*
 * Shows a row of five tip options and reports the choice to a TipListener. The first four views
 * map by index to tip values 0, 10, 15 and 20, and the fifth is an "other" option that only calls
 * onOtherTipSelected. The highlight is kept in selectedIndex, where -1 means none, and
 * updateSelection applies it to every view. Disabling tips clears the highlight, reports a zero
 * tip and makes taps do nothing until tips are enabled again.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.TipViewBinding
import com.quavalor.texasroadhouse.R

class TipView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle) {
    interface TipListener {
        fun onTipSelected(tip: Int)
        fun onOtherTipSelected()
    }

    private val binding: TipViewBinding =
        TipViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var tipListener: TipListener? = null

    private var tipsEnabled = true

    private val tipViews = ArrayList<TextView>()

    /**
     * There is one value per view except the last, so only indexes 0 to 3 are looked up.
     */
    private val tipValues = listOf(0, 10, 15, 20)

    private var selectedIndex = -1

    init {
        tipViews.add(binding.firstText)
        tipViews.add(binding.secondText)
        tipViews.add(binding.thirdText)
        tipViews.add(binding.fourthText)
        tipViews.add(binding.fifthText)
        updateTipLabels()
        bindTipClicks()
    }

    private fun bindTipClicks() {
        for (i in tipViews.indices) {
            // The last view gets the other-tip handler, and each other index i is captured for
            // onTipClick.
            if (i == tipViews.size - 1) {
                val view = tipViews[tipViews.size - 1]
                view.setOnClickListener { onNoTipClick() }
            } else {
                val view = tipViews[i]
                        view.setOnClickListener { onTipClick(i) }
            }
        }
    }

    private fun onNoTipClick() {
        // Does not change the highlight; setCustomTipSelected can mark it.
        if (tipsEnabled) {
            tipListener?.onOtherTipSelected()
        }
    }

    private fun onTipClick(index: Int) {
        if (!tipsEnabled) return
        tipListener?.onTipSelected(tipValues[index])
        selectedIndex = index
        updateSelection()
    }

    private fun updateTipLabels() {
        for (i in tipViews.indices) {
            tipViews[i].text = when (i) {
                0 -> context.getString(R.string.tip_view_none_lable)
                // Index 0 and the last index have fixed labels, and the rest are formatted from
                // their values. For example, index 2 shows tipValues[2] = 15.
                tipViews.size - 1 -> context.getString(R.string.tip_view_other_lable)
                else -> context.getString(R.string.integer_with_percents, tipValues[i])
            }
        }
    }

    private fun updateSelection() {
        tipViews.forEachIndexed { idx, view ->
            view.isSelected = idx == selectedIndex
        }
    }

    val isTipsEnabled: Boolean
        get() = tipsEnabled

    /**
     * Unlike a tap, this does not check tipsEnabled.
     */
    fun selectTenPercentTip() {
        tipListener?.onTipSelected(tipValues[1])
        selectedIndex = 1
        updateSelection()
    }

    fun setCustomTipSelected(isZero: Boolean) {
        // Highlights the first option for a zero tip, and the last option otherwise.
        selectedIndex = if (isZero) 0 else tipViews.size - 1
        updateSelection()
    }

    fun setTipViewListener(listener: TipListener) {
        tipListener = listener
    }

    fun setTipsEnabled(enabled: Boolean) {
        tipsEnabled = enabled
        // Enabling again restores no highlight and reports nothing.
        if (!enabled) {
            selectedIndex = -1
            updateSelection()
            tipListener?.onTipSelected(tipValues[0])
        }
    }
}
