package com.seltatix.stock.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.dashboard2.DashboardConfig
import app.dashboard2.DashboardView

/**
 * Helper that pushes a fragment's DashboardConfig to the containing activity.
 * It pushes the DashboardConfig whenever the fragment transitions into the Started state,
 * and when the config is replaced while the fragment is already started.
 *
 * It assumes the containing activity implements DashboardView
 */
open class DashboardConfigFragmentHelper(
    private val fragment: Fragment,
    dashboardConfig: DashboardConfig
) : LifecycleObserver {

    private var dashboardConfig: DashboardConfig = dashboardConfig

    private fun pushConfigToActivity(dashboardConfig: DashboardConfig) {
        val activity = fragment.activity
        // A detached fragment (null activity) or an activity not implementing DashboardView is
        // skipped silently.
        if (activity is DashboardView) {
            activity.updateState(dashboardConfig)
        }
    }

    fun setDashboardConfig(newConfig: DashboardConfig) {
        this.dashboardConfig = newConfig
        // Before STARTED the push is deferred to onStart, which sends whatever config is stored
        // then.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // hey we are already started
            pushConfigToActivity(dashboardConfig)
        }
    }

    fun getDashboardConfig() = dashboardConfig

    /**
     * Runs on every start, so the config is re-pushed after each stop/start cycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        pushConfigToActivity(dashboardConfig)
    }
}
