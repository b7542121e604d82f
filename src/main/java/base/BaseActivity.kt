package base

import ui.common.ToolbarActivity

/** The screens' base activity: the toolbar activity with a title set on its toolbar. */
abstract class BaseActivity : ToolbarActivity() {

    fun setToolbarTitle(title: String?) {
        toolbar?.title = title
    }
}
