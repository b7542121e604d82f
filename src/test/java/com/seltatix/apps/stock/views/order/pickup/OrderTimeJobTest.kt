package com.seltatix.apps.stock.views.order.pickup

import android.view.View
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.tap
import stores.UserSteps.waitFor

/** J8 from the app's start: a pickup at the nearest store asks for the time; ASAP, confirmed, opens the menu. */
@RunWith(RobolectricTestRunner::class)
class OrderTimeJobTest {

    @Test
    fun aPickupOrderedAsSoonAsPossibleOpensTheMenu() {
        val dashboard = UserSteps.startAtTheDashboard()
        dashboard.tap("Order now")
        dashboard.tap("Pickup")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_order_time_selection })

        val proceed = dashboard.findViewById<View>(R.id.proceedButton)
        dashboard.findViewById<View>(R.id.timeSelectionLaterCheckbox).performClick()
        assertFalse(dashboard.waitFor { proceed.isEnabled })
        dashboard.findViewById<View>(R.id.timeSelectionAsapCheckbox).performClick()
        assertTrue(dashboard.waitFor { proceed.isEnabled })
        proceed.performClick()
        assertTrue(dashboard.waitFor { destination() == R.id.nav_menu })
    }
}
