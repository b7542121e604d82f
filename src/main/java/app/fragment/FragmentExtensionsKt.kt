/*
 * Fragment helpers for finding a host of a given type and for creating a view-binding delegate.
 */
package app.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <T> Fragment.findHost(type: Class<T>): T? {
    // Checks the host, then the parent fragment, then the activity; the first match wins, and null
    // means none of them match.
    host?.let { if (type.isAssignableFrom(it.javaClass)) return type.cast(it) }
    parentFragment?.let { if (type.isAssignableFrom(it.javaClass)) return type.cast(it) }
    activity?.let { if (type.isAssignableFrom(it.javaClass)) return type.cast(it) }
    return null
}

inline fun <T : ViewBinding> Fragment.viewBinding(
    noinline viewBindingFactory: (View) -> T
) = FragmentViewBindingProperty(this, viewBindingFactory)
