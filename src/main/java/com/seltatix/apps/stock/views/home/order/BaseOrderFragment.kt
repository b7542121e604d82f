package com.seltatix.apps.stock.views.home.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the order-tab fragments: each names its layout (0 for none, as with Fragment's own
 * layout constructor) and keeps a cache of the views it looks up.
 */
abstract class BaseOrderFragment : Fragment() {
    abstract fun getLayoutResId(): Int

    abstract fun clearViewCache()

    abstract fun findCachedView(id: Int): View?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = getLayoutResId()
        return if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else null
    }
}
