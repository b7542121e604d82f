/*
 * Frame widget that inflates a two-tab layout and marks the selected tab by swapping left and
 * right background drawables on the tab views. setSelected picks the drawable pair,
 * setTabBackgrounds applies it while keeping each tab's padding, and both the tabLayout property
 * and the restyling reach the TabLayout through a per-id view cache.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.ViewIds
import f.a_2

class SelectStoreDeliveryModeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewCache = mutableMapOf<Int, View?>()

    private fun setTabBackgrounds(tab1: Int, tab2: Int) {
        val tabLayout = findCachedView(ViewIds.tabLayout) as TabLayout
        val tabs = tabLayout.getChildAt(0) as ViewGroup
        val tab1View = tabs.getChildAt(0)
        val tab2View = tabs.getChildAt(1)
        tab1View?.let {
            // Padding is read before the background is replaced and written back afterwards, since
            // assigning a background drawable can overwrite the view's padding with the drawable's
            // own.
            val paddingStart = it.paddingStart
            val paddingTop = it.paddingTop
            val paddingEnd = it.paddingEnd
            val paddingBottom = it.paddingBottom
            it.background = a_2.b(it.context, tab1)
            it.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
        tab2View?.let {
            val paddingStart = it.paddingStart
            val paddingTop = it.paddingTop
            val paddingEnd = it.paddingEnd
            val paddingBottom = it.paddingBottom
            it.background = a_2.b(it.context, tab2)
            it.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
    }

    val tabLayout: TabLayout
        get() = findCachedView(ViewIds.tabLayout) as TabLayout

    init {
        inflate(context, R.layout.view_tab_layout, this)
    }

    /**
     * Position 0 selects the left tab; any other value, including negative ones, selects the right
     * tab.
     */
    fun setSelected(position: Int) {
        if (position == 0) {
            setTabBackgrounds(R.drawable.tab_left_select, R.drawable.tab_right_unselect)
        } else {
            setTabBackgrounds(R.drawable.tab_left_unselect, R.drawable.tab_right_select)
        }
    }

    /**
     * Only non-null results are stored, so an id that is not found is searched for again on each
     * call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
                view
            } else {
                null
            }
        }
    }
}
