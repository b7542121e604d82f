/*
 * Creates a view binding for a fragment's current view on first read and caches it until that view
 * is destroyed. When the fragment is created, the delegate starts watching
 * viewLifecycleOwnerLiveData. For each non-null view lifecycle owner it receives, it adds an
 * observer that clears the cache when that view lifecycle is destroyed. Property reads go through
 * getValue to getBinding, which returns the cached binding or builds a new one from requireView().
 */
package com.seltatix.app.common.android.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding as Binding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public class FragmentViewBindingDelegate<T : Binding?>(
    private val fragment: androidx.fragment.app.Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Null before the first read and again after the current view lifecycle reaches ON_DESTROY,
     * which forces the next read to rebuild.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : FragmentLifecycleDelegate() {
            // Clears the cached binding once the fragment's view lifecycle is destroyed.
            private val observer = Observer<LifecycleOwner?> { viewLifecycleOwner: LifecycleOwner? ->
                viewLifecycleOwner?.lifecycle?.addObserver(object : FragmentLifecycleDelegate() {
                    override fun onDestroy() {
                        binding = null
                    }
                })
            }

            override fun onCreate() {
                // observeForever is not tied to any lifecycle, so the matching removeObserver in
                // onDestroy is what stops updates after the fragment goes away.
                fragment.viewLifecycleOwnerLiveData.observeForever(observer)
            }

            override fun onDestroy() {
                fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            }
        })
    }

    public fun getBinding(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let {
            return it
        }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle

        // Every state except DESTROYED counts as at least INITIALIZED, so this check rejects only
        // a view lifecycle that has already been destroyed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        // Stores the new binding so later reads reuse it until the view-destroy observer clears
        // it.
        return viewBindingFactory(thisRef.requireView()).also { this.binding = it }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return getBinding(thisRef, property)
    }
}
