package app.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.getDrawableOrNull
import app.ui.theme.Dimens
import app.ui.theme.Drawables

/**
 * Used to add a divider between the different items being shown in the [RecyclerView].
 */
class DividerDecoration(
    context: Context,
    @DimenRes insetRes: Int = Dimens.dividerInset,
    @DrawableRes dividerRes: Int = Drawables.divider,
    private val skipLast: Boolean = false, //do not draw divider for the last (leftover) item
    //specify to WHAT EXACTLY add divider by applying custom condition
    // default: always add divider after every item
    private val applyPredicate: (RecyclerView.ViewHolder) -> Boolean = { true }
) : RecyclerView.ItemDecoration() {

    // When the drawable cannot be resolved this stays null and onDraw draws nothing.
    private val divider: Drawable? = context.getDrawableOrNull(dividerRes)
    private val inset = context.resources.getDimension(insetRes).toInt()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        divider ?: return

        val size = adapter.itemCount
        // Each edge stays clear of parent padding plus inset; e.g. width 1080, padding 16, inset
        // 24 gives left 40 and right 1040.
        val leftInset = parent.paddingLeft + inset //compensate the padding
        val rightInset = parent.width - parent.paddingRight - inset //compensate the padding

        // With skipLast the child bound to the last adapter item gets no divider.
        val lastIndex = if (skipLast) size - 1 else size
        for (i in 0 until parent.childCount) {
            // Indexes with no attached child return null and are skipped.
            val view = parent.getChildAt(i) ?: continue
            val vh = parent.getChildViewHolder(view)
            if (parent.getChildAdapterPosition(view) >= lastIndex) continue

            if (!applyPredicate(vh)) continue //do not add divider if we can't match with predicate

            //position of the divider
            val params = view.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and is exactly intrinsicHeight
            // tall.
            val top = view.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(leftInset, top, rightInset, bottom)
            divider.draw(c)
        }
    }
}
