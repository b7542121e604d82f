package com.seltatix.apps.stock.views.home.order

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.searchPlace
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * From the app's start: Order now lists the stores around the device's location, a searched
 * city with no store says so, another city lists its store, and its pickup starts the order.
 */
@RunWith(RobolectricTestRunner::class)
class StoreSearchJobTest {

    @Test
    fun orderNowFindsTheStoresHereAndInASearchedCityAndSaysWhenACityHasNone() {
        val dashboard = UserSteps.startAtTheDashboard()
        dashboard.tap("Order now")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("Riverside Grill") })
        // A card reads top to bottom (name, address, distance, then its buttons) and the header reads on its bar.
        fun top(id: Int) = IntArray(2).also { dashboard.findViewById<View>(id).getLocationOnScreen(it) }[1]
        fun bottom(id: Int) = top(id) + dashboard.findViewById<View>(id).height
        assertTrue(bottom(R.id.storeTitle) <= top(R.id.labelText) && bottom(R.id.labelText) <= top(R.id.actionTitle)
            && bottom(R.id.actionTitle) <= top(R.id.secondaryActionButton))
        assertEquals(Color.WHITE, dashboard.findViewById<TextView>(R.id.waitlistTitle).currentTextColor)

        dashboard.searchPlace("el paso", "El Paso")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("No restaurants nearby") })

        dashboard.searchPlace("dallas", "Dallas")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("Lakeside Grill") })
        dashboard.tap("Pickup")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_order_time_selection })
    }
}
