/*
 * Shows either the chosen favourite store or an empty input asking for a choice, and reports taps
 * on either area to one listener.
 */
package com.seltatix.apps.stock.views.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding2.FavoriteStoreSelectionBinding
import app.location.Store2

class FavoriteStoreSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    interface SelectionListener {
        fun onStoreClick()

        object NoOpSelectionListener : SelectionListener {
            override fun onStoreClick() = Unit
        }
    }

    private val binding = FavoriteStoreSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Defaults to a no-op, so taps made before a listener is set are ignored.
     */
    var listener: SelectionListener = SelectionListener.NoOpSelectionListener

    private fun onInnerClick(v: View) = listener.onStoreClick()
    private fun onOuterClick(v: View) = listener.onStoreClick()

    /**
     * Setting a store, or null, immediately swaps which group is visible.
     */
    var store: Store2? = null
        set(value) {
            field = value
            refreshViews()
        }

    private fun refreshViews() {
        binding.favoriteStoreView.store = store
        binding.favoriteStoreSelectedGroup.visibility = if (store != null) VISIBLE else GONE
        binding.favoriteStoreInputLayout.visibility = if (store != null) GONE else VISIBLE
    }

    /**
     * Both the inner edit text and the whole view call the same listener method, so a tap is
     * reported whichever part receives it.
     */
    init {
        binding.favoriteStoreEditText.setOnClickListener(::onInnerClick)
        setOnClickListener(::onOuterClick)
    }
}
