package com.seltatix.apps.stock.views.dashboard

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.dashboard3.PromoDetailDialogFragment
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.drawerSettles
import stores.UserSteps.openDrawer
import stores.UserSteps.waitFor

/**
 * From the app's start: the dashboard's promo hero opens the promotion's details, which their close button closes, the bottom
 * bar switches between its tabs, and the drawer, opened from the toolbar, reads from its close
 * button and welcome down, closes, and takes a guest to log in.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {

    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    @Test
    fun thePromoTheBottomBarAndTheDrawerLeadWhereTheySay() {
        val dashboard = UserSteps.startAtTheDashboard()
        assertEquals(R.id.nav_dashboard_home, dashboard.destination())

        val promo = dashboard.findViewById<TextView>(R.id.promoTitleTxt).text.toString()
        AppStart.tap(dashboard.findViewById(R.id.promoBackground))
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragmentNavigationHost)!!
        assertTrue(dashboard.waitFor { host.all().any { it is PromoDetailDialogFragment } })
        val details = host.all().filterIsInstance<PromoDetailDialogFragment>().single()
        assertEquals(promo, details.requireView().findViewById<TextView>(R.id.promoTitleTxt).text.toString())
        AppStart.tap(details.requireView().findViewById(R.id.closeBtn))
        assertTrue(dashboard.waitFor { host.all().none { it is PromoDetailDialogFragment } })

        AppStart.tap(dashboard.findViewById(R.id.nav_dashboard_wait_list))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_wait_list })
        AppStart.tap(dashboard.findViewById(R.id.nav_dashboard_home))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_home })

        dashboard.openDrawer()
        // It reads top to bottom: the close button, the welcome, then the items; a guest's offer log in and sign up, not sign out or the profile.
        fun top(id: Int) = IntArray(2).also { dashboard.findViewById<View>(id).getLocationOnScreen(it) }[1]
        assertTrue(top(R.id.closeBtn) < top(R.id.guestWelcome) && top(R.id.guestWelcome) < top(R.id.logInBtn)
            && top(R.id.logInBtn) < top(R.id.nutritionalInfoBtn) && top(R.id.nutritionalInfoBtn) < top(R.id.versionNumber))
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.signUpBtn).visibility)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.signOutBtn).visibility)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.profileBtn).visibility)
        AppStart.tap(dashboard.findViewById(R.id.closeBtn))
        assertTrue(dashboard.drawerSettles { !isDrawerVisible(GravityCompat.START) })

        dashboard.openDrawer()
        AppStart.tap(dashboard.findViewById(R.id.logInBtn))
        assertEquals(AppLogInActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
