/*
 * Order fragment that attaches a dashboard config helper as a lifecycle observer on creation and
 * memoizes view lookups by id, emptying that cache in onDestroyView so views from an old hierarchy
 * are never returned.
 */
package com.seltatix.apps.stock.views.dashboard

import android.os.Bundle
import android.view.View
import com.seltatix.apps.stock.views.home.order.BaseOrderFragment

class DashboardOrderFragment : BaseOrderFragment() {
    val viewCache = mutableMapOf<Int, View>()
    override fun getLayoutResId(): Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(DefaultDashboardConfigHelper(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            val view = view?.findViewById<View>(id)
            // A missing view is not stored, so its lookup is repeated on each call.
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
