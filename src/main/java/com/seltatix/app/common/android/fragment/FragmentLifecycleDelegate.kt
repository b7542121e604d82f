/*
 * Base lifecycle observer that runs an optional onCreate hook on ON_CREATE and requires subclasses
 * to handle ON_DESTROY.
 */
package com.seltatix.app.common.android.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal abstract class FragmentLifecycleDelegate : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    abstract fun onDestroy()
}
