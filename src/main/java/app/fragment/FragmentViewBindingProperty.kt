/*
 * Creates a fragment's view binding on first read and drops it when the view lifecycle is
 * destroyed, so the next view gets a fresh binding. The constructor registers an observer on the
 * fragment lifecycle. On create, that observer watches each new view lifecycle owner and hooks
 * into the owner's destroy event to clear the cached binding.
 */
package app.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Binding for the current view; it is null before the first read and again after the view is
     * destroyed.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : BaseFragment() {

            /**
             * We capture the View LifeCycle to trigger the clearance on destroy.
             */
            private val observer = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner ?: return@Observer
                viewLifecycleOwner.lifecycle.addObserver(object : BaseFragment() {
                    override fun onDestroy() {
                        binding = null
                    }
                })
            }

            override fun onCreate() {
                // The observeForever here is paired with the removeObserver in onDestroy.
                fragment.viewLifecycleOwnerLiveData.observeForever(observer)
            }

            override fun onDestroy() {
                fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            }

        })
    }


    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // A destroyed view lifecycle is below INITIALIZED, so a read after teardown throws instead
        // of building a binding.
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
        return viewBindingFactory(thisRef.requireView()).also { this.binding = it }
    }
}
