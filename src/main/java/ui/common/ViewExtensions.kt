package ui.common

import android.view.View

/** Shows the view, or hides it: removed from the layout (GONE) unless gone is false (INVISIBLE). */
@JvmOverloads
fun View.setVisible(visible: Boolean, gone: Boolean = true) {
    visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
}

/** Enables or disables the view, dimmed to half opacity while disabled. */
fun View.setEnabledWithAlpha(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/** [dp] density-independent pixels in the screen's pixels. */
fun getDimension(context: android.content.Context, dp: Int): Int =
    (dp * context.resources.displayMetrics.density).toInt()
