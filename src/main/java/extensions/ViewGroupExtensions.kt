package extensions

import android.view.View
import android.view.ViewGroup

/** Calls [action] on every descendant view of this group, depth first. */
fun ViewGroup.forEachView(action: (View) -> Unit) {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        action(child)
        if (child is ViewGroup) child.forEachView(action)
    }
}
