package com.seltatix.apps.stock.views.store.detail

import android.widget.TextView
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * A store's details from the app's start: a card on the waitlist tab opens its store with
 * today's hours; call and directions hand the number and the place to the phone's apps, a guest's
 * favourite asks to sign in first, the waitlist button opens the waitlist's form, and Order
 * starts a pickup there (its time comes next, and back from it is the store).
 */
@RunWith(RobolectricTestRunner::class)
class StoreDetailJobTest {

    @get:Rule
    val clock = UserSteps.DeviceClock()

    @Test
    fun aWaitlistCardOpensItsStoreWithHoursCallDirectionsFavouriteWaitlistAndPickup() {
        clock.at(15)
        val dashboard = UserSteps.startAtTheDashboard()
        dashboard.tap("Waitlist")
        dashboard.tap("Hillcrest Grill")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.nav_store_details })
        val today = dashboard.findViewById<TextView>(R.id.openTodayTxt)
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { today.text.startsWith("Today: 11:00am - ") })

        // Call and directions are tapped on their words, which stand in the rows that the screen listens on.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        dashboard.tap("5125550102")
        assertEquals("tel:5125550102", app.nextStartedActivity.data.toString())
        dashboard.tap("Directions")
        assertTrue(app.nextStartedActivity.data.toString().startsWith("geo:"))

        AppStart.tap(dashboard.findViewById(R.id.favorite_btn))
        assertTrue(dashboard.waitFor { runCatching { UserSteps.dialogMessage() }.getOrNull() == getString(R.string.signup_to_make_store_favorite) })
        // The message has no button (DialogUtils draws none without its text): the user puts it away with back.
        val signUpFirst = ShadowDialog.getLatestDialog()
        signUpFirst.onBackPressed()
        assertFalse(signUpFirst.isShowing)

        dashboard.tap("Join waitlist")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.waitlist_entry })
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(dashboard.waitFor { destination() == R.id.nav_store_details })
        dashboard.tap("Order")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.nav_order_time_selection })
        // One time screen: back from it is the store again.
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(dashboard.waitFor { destination() == R.id.nav_store_details })
    }

    @Test
    fun anOrderableStoresCardOnTheOrderSearchOpensItsStore() {
        val dashboard = UserSteps.startAtTheDashboard()
        dashboard.tap("Order now")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("Riverside Grill") })
        dashboard.tap("Riverside Grill")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.nav_store_details })
    }
}
