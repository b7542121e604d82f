package extensions

import android.view.View

/** Shows or hides a view that folds open below its header, fading it in when asked to animate. */
fun View.setExpanded(expanded: Boolean, animate: Boolean) {
    visibility = if (expanded) View.VISIBLE else View.GONE
    if (expanded && animate) {
        alpha = 0f
        animate().alpha(1f).start()
    }
}
