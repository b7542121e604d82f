package app.debugpanel

import android.view.View

/** The debug panel screen as its presenter drives it. */
interface DebugPanelView {
    fun setUpViews()

    fun setChecked(checked: Boolean)

    fun showToast(message: Int, length: Int)

    fun displaySharedPrefs(view: View)

    fun exportFileEmail(view: View)

    fun clearFields()
}
