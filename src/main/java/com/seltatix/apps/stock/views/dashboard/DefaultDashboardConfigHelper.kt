/*
 * Dashboard config helper that passes its fragment and a newly constructed default DashboardConfig
 * to the base class.
 */
package com.seltatix.apps.stock.views.dashboard

import androidx.fragment.app.Fragment
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import app.dashboard2.DashboardConfig

class DefaultDashboardConfigHelper(
    fragment: Fragment
) : DashboardConfigFragmentHelper(fragment, DashboardConfig())
