/*
 * Binds a fragment to a dashboard observer built with a fresh default DashboardConfig.
 */
package app.dashboard3

import androidx.fragment.app.Fragment
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver

class WaitlistFragmentConfig(fragment: Fragment)
    : FragmentDashboardObserver(fragment, DashboardConfig())
