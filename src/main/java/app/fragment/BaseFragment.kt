package app.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer that hears only create and destroy (FragmentViewBindingProperty).
 */
abstract class BaseFragment : DefaultLifecycleObserver {
    open fun onCreate() {}

    open fun onDestroy() {}

    override fun onCreate(owner: LifecycleOwner) = onCreate()

    override fun onDestroy(owner: LifecycleOwner) = onDestroy()
}
