package com.seltatix.libs.waitlist.ui

import android.widget.EditText
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * J16 from the app's start: the home's waitlist button lists the stores with a waitlist; a guest
 * joins the nearest one's list (party size, the form, the quoted time) and is told so.
 */
@RunWith(RobolectricTestRunner::class)
class WaitlistJobTest {

    @Test
    fun aGuestJoinsTheNearestStoresWaitlist() {
        val dashboard = UserSteps.startAtTheDashboard()
        dashboard.tap("Waitlist")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_wait_list })
        dashboard.tap(dashboard.getString(R.string.store_card_external_waitlist))
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.waitlist_entry })

        dashboard.tap("3")
        mapOf(R.id.firstNameInput to "Ana", R.id.lastNameInput to "Silva", R.id.emailInput to "ana.silva@example.com",
            R.id.phoneInput to "5125550142").forEach { (id, text) -> dashboard.findViewById<EditText>(id).setText(text) }
        dashboard.findViewById<android.view.View>(R.id.joinButton).performClick()
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.waitlist_confirm_time })
        dashboard.findViewById<android.view.View>(R.id.checkoutButton).performClick()
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.waitlist_success })
    }
}
