package com.seltatix.apps.stock.views.order.pickup

import android.view.View
import android.widget.CompoundButton
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * J8 from the app's start: a pickup at the nearest store asks for the time; ASAP, confirmed, opens
 * the menu. At night, when the store is closed, the screen offers no ASAP and waits for a later time.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTimeJobTest {

    @get:Rule
    val clock = UserSteps.DeviceClock()

    @Test
    fun atNightThePickupTimeScreenOffersNoAsap() {
        val dashboard = UserSteps.startAtThePickupTime(clock, 3)

        val later = dashboard.findViewById<CompoundButton>(R.id.timeSelectionLaterCheckbox)
        assertTrue(dashboard.waitFor { later.isChecked })
        assertFalse(dashboard.findViewById<View>(R.id.timeSelectionAsapCheckbox).isShown)
        assertFalse(dashboard.findViewById<View>(R.id.proceedButton).isEnabled)
        assertTrue(dashboard.texts().toString(), dashboard.texts().contains("Switch to curbside"))
    }

    @Test
    fun aPickupOrderedAsSoonAsPossibleOpensTheMenu() {
        val dashboard = UserSteps.startAtThePickupTime(clock, 15)

        val proceed = dashboard.findViewById<View>(R.id.proceedButton)
        dashboard.findViewById<View>(R.id.timeSelectionLaterCheckbox).performClick()
        assertFalse(dashboard.waitFor { proceed.isEnabled })
        dashboard.findViewById<View>(R.id.timeSelectionAsapCheckbox).performClick()
        assertTrue(dashboard.waitFor { proceed.isEnabled })
        proceed.performClick()
        assertTrue(dashboard.waitFor { destination() == R.id.nav_menu })
    }
}
