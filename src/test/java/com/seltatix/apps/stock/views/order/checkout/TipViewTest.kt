package com.seltatix.apps.stock.views.order.checkout

import android.widget.TextView
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Checkout's tip row: the percentage each button reports, "other" asking for a custom tip, and disabled tips. */
@RunWith(RobolectricTestRunner::class)
class TipViewTest {

    private val tips = mutableListOf<Int>()
    private var otherAsked = 0

    private class Buttons(view: TipView) {
        val first: TextView = view.findViewById(R.id.first)
        val second: TextView = view.findViewById(R.id.second)
        val third: TextView = view.findViewById(R.id.third)
        val fourth: TextView = view.findViewById(R.id.fourth)
        val fifth: TextView = view.findViewById(R.id.fifth)
    }

    private fun tipView(): Pair<TipView, Buttons> {
        val view = TipView(RuntimeEnvironment.getApplication())
        view.setTipViewListener(object : TipView.TipListener {
            override fun onTipSelected(tip: Int) {
                tips.add(tip)
            }

            override fun onOtherTipSelected() {
                otherAsked++
            }
        })
        return view to Buttons(view)
    }

    @Test
    fun eachButtonReportsItsPercentageAndOtherAsksForACustomTip() {
        val (view, binding) = tipView()
        binding.first.performClick()
        binding.third.performClick()
        binding.fourth.performClick()
        assertEquals(listOf(0, 15, 20), tips)
        assertTrue(binding.fourth.isSelected)
        assertFalse(binding.third.isSelected)

        binding.fifth.performClick()
        assertEquals(1, otherAsked)
        assertEquals(listOf(0, 15, 20), tips)

        view.setCustomTipSelected(false)
        assertTrue(binding.fifth.isSelected)
    }

    @Test
    fun disablingTipsReportsNoTipAndIgnoresClicks() {
        val (view, binding) = tipView()
        binding.second.performClick()
        view.setTipsEnabled(false)
        assertEquals(listOf(10, 0), tips)
        assertFalse(binding.second.isSelected)

        binding.third.performClick()
        binding.fifth.performClick()
        assertEquals(listOf(10, 0), tips)
        assertEquals(0, otherAsked)
    }
}
