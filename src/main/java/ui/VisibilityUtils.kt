package ui

import android.view.View

/** View visibility from a value: GONE when there is nothing to show, else VISIBLE. */
object VisibilityUtils {

    @JvmStatic
    fun visibilityFor(value: Any?): Int =
        if (value == null || (value is CharSequence && value.isEmpty())) View.GONE else View.VISIBLE
}
