/*
 * Adds bottom spacing under a RecyclerView's last item and sets the first item's bottom offset to
 * zero; other items' offsets are left unchanged.
 */
package app.profile2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Apply spacing ONLY to the last item
        if (position == state.itemCount - 1) {
            outRect.bottom = spacing
        } else if (position == 0) {
            outRect.bottom = 0
        }
    }
}
