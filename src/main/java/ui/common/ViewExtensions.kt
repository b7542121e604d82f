package ui.common

import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** [dp] density-independent pixels in the screen's pixels. */
fun getDimension(context: android.content.Context, dp: Int): Int =
    (dp * context.resources.displayMetrics.density).toInt()
