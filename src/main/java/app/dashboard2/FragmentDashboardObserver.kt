/*
 * Pushes a fragment's dashboard settings to its host activity each time the fragment starts, once
 * this object is registered as a lifecycle observer.
 */
package app.dashboard2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

open class FragmentDashboardObserver(private val fragment: Fragment, private var dashboardConfig: DashboardConfig) : LifecycleObserver
{
	private fun notifyActivity(config: DashboardConfig)
	{
		val activity: FragmentActivity? = fragment.activity
		// Does nothing when the fragment is detached or the host is not a DashboardView.
		if(null != activity && activity is DashboardView)
		{
			activity.updateState(config)
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onStart()
	{
		notifyActivity(dashboardConfig)
	}
}
