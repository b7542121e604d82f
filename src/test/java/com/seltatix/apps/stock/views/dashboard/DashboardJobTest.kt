package com.seltatix.apps.stock.views.dashboard

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dashboard3.PromoDetailDialogFragment
import com.quavalor.texasroadhouse.R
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
import stores.UserSteps.waitFor

/**
 * J19 from the app's start: the dashboard's promo hero opens the promotion's details, the bottom
 * bar switches between its tabs, and the drawer, opened from the toolbar, takes a guest to log in.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {

    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    @Test
    fun thePromoTheBottomBarAndTheDrawerLeadWhereTheySay() {
        val dashboard = UserSteps.startAtTheDashboard()
        assertEquals(R.id.nav_dashboard_home, dashboard.destination())

        val promo = dashboard.findViewById<TextView>(R.id.promoTitleTxt).text.toString()
        dashboard.findViewById<View>(R.id.promoBackground).performClick()
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragmentNavigationHost)!!
        assertTrue(dashboard.waitFor { host.all().any { it is PromoDetailDialogFragment } })
        val details = host.all().filterIsInstance<PromoDetailDialogFragment>().single()
        assertEquals(promo, details.requireView().findViewById<TextView>(R.id.promoTitleTxt).text.toString())
        details.dismiss()

        dashboard.findViewById<View>(R.id.nav_dashboard_wait_list).performClick()
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_wait_list })
        dashboard.findViewById<View>(R.id.nav_dashboard_home).performClick()
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_home })

        val toolbar = dashboard.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        // A guest's drawer offers log in and sign up, not sign out or the profile.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.signUpBtn).visibility)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.signOutBtn).visibility)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.profileBtn).visibility)
        dashboard.findViewById<View>(R.id.logInBtn).performClick()
        assertEquals(AppLogInActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
