package base

import androidx.fragment.app.Fragment

/** Base of the menu screens' Hilt-shaped fragments: each names its screen. */
abstract class BaseFragment : Fragment() {
    open fun getScreenName(): String = javaClass.simpleName
}
