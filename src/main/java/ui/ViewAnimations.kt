package ui

import android.view.View

/** Fades the view in (VISIBLE) or out (then GONE). */
fun View.animateVisibility(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f)
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).withEndAction { visibility = View.GONE }
    }
}
