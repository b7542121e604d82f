/*
 * Sets horizontal gaps between RecyclerView items. The first item gets edgeSpacing on its left,
 * the last gets edgeSpacing on its right, and every other item gets spacing on its right only.
 */
package app.basket

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // convert 0-based to 1-based position
        val position = parent.getChildAdapterPosition(view) + 1

        // With 3 items, position 3 gets edgeSpacing on the right. A single item is both first and
        // last, so it gets edgeSpacing on both sides.
        val right = if (position == state.itemCount) edgeSpacing else spacing

        outRect.set(if (position == 1) edgeSpacing else 0, 0, right, 0)
    }
}
