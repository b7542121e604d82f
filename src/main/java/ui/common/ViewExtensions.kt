package ui.common

import android.app.Activity
import android.view.View
import app.ui.DimensionUtils

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the soft keyboard from the activity's focused view. */
fun Activity.hideKeyboard() = DimensionUtils.hideKeyboard(this)
