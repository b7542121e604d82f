package com.seltatix.apps.stock.views.order.delivery

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.data.BasketManager
import com.quavalor.texasroadhouse.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.searchPlace
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * The delivery address from the app's start: Order now, Delivery at the nearest store (after a
 * pickup begun and left); an address far from every store is refused as out of range with pickup
 * offered instead, and a typed address near the store becomes the order's delivery address, whose
 * time comes next, once. The search box opens empty, showing the hint as its placeholder.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressJobTest {

    @Test
    fun anAddressOutOfRangeIsRefusedAndOneNearbyIsDeliveredTo() {
        val dashboard = UserSteps.startAtTheDashboard()
        dashboard.tap("Order now")
        // A pickup first, its time screen left with back: Delivery then asks for the address.
        dashboard.tap("Pickup")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_order_time_selection })
        dashboard.onBackPressedDispatcher.onBackPressed()
        dashboard.tap("Delivery")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_delivery_address_search })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.nav_delivery_address_search, dashboard.destination())
        // The search box opens empty, the hint only its placeholder.
        val searchBox = dashboard.findViewById<EditText>(R.id.places_autocomplete_search_input)
        assertEquals("", searchBox.text.toString())
        assertEquals("Enter your delivery address", searchBox.hint.toString())

        dashboard.searchPlace("mesa st", "400 Mesa St")
        val outOfRange = dashboard.findViewById<View>(R.id.deliveryAddressOutOfRangeLayout)
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { outOfRange.isShown })
        assertTrue(dashboard.findViewById<View>(R.id.deliverySwitchToPickupBtn).isShown)

        dashboard.searchPlace("congress austin", "300 Congress Ave")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.nav_order_time_selection })
        assertEquals("300 Congress Ave", BasketManager.getInstance().basket.deliveryAddress.streetAddress)
        // One time screen: back from it is the order screen.
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_order })
    }
}
