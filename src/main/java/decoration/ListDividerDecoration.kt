package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A list divider that, unless showLastDivider is set, leaves no room for a divider after the last
 * item.
 */
class ListDividerDecoration(
    context: Context,
    orientation: Int,
    private val showLastDivider: Boolean,
) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (!showLastDivider && position == state.itemCount - 1) {
            outRect.setEmpty()
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
    }
}
