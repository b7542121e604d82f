package base

import app.ui.tooltip.SiftFragment

/** Base of the menu screens' Hilt-shaped fragments: each names its screen, which Sift is given. */
abstract class BaseFragment : SiftFragment() {
    open fun getScreenName(): String = javaClass.simpleName

    override fun getSiftAccountId(): String = getScreenName()
}
