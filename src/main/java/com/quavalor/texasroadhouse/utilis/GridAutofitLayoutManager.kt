package com.quavalor.texasroadhouse.utilis

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.adapter.MainMenuAdapter

/**
 * Spacing for the menu grid: the small rows, spanCount to a line, get spacing shared between
 * their columns; every row gets a gap below.
 */
class GridAutofitLayoutManager(
    private val spanCount: Int,
    private val spacing: Int,
    private val adapter: MainMenuAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getItemViewType(position) == MainMenuAdapter.TYPE_SMALL) {
            outRect.left = spacing / (2 * spanCount)
            outRect.right = spacing / (2 * spanCount)
        }
        outRect.bottom = spacing / spanCount
    }
}
