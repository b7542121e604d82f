package com.seltatix.apps.stock.views.change

import app.data.BasketManager
import app.di.GlobalNavDirections
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.order.basket.BasketFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.fragment
import stores.UserSteps.searchPlace
import stores.UserSteps.tapAsap
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * Another store for the order from the app's start: the menu's order-details sheet opens the
 * store change, a searched city's store takes the order for pickup, its time comes next, and
 * then the menu; changed once more from the basket, the time screen is the newest store's.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeStoreJobTest {

    @get:Rule
    val clock = UserSteps.DeviceClock()

    @Test
    fun theOrderDetailsSheetMovesTheOrderToAnotherStore() {
        val dashboard = UserSteps.startAtTheMenu(clock)
        // The menu's order sheet opens on a tap, and its store's Edit opens the store change.
        AppStart.tap(dashboard.findViewById(R.id.orderDetailsLayout))
        AppStart.tap(dashboard.findViewById(R.id.expandedOrderDetailsStoreEdit))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_change_store })

        dashboard.searchPlace("dallas", "Dallas")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("Lakeside Grill") })
        dashboard.tap("Pickup")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.nav_change_time })
        assertEquals("Lakeside Grill", BasketManager.getInstance().basket.store.name)

        // The time saved, the order goes back to the menu, not to the store list.
        dashboard.tapAsap()
        AppStart.tap(dashboard.findViewById(R.id.proceedButton))
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.nav_menu })

        // Changed again from the basket's store name: the time screen comes once the order is at the new store, and is its.
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket())
        assertTrue(dashboard.waitFor { destination() == R.id.nav_basket })
        AppStart.tap(dashboard.fragment(BasketFragment::class.java).requireView().findViewById(R.id.storeNameText))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_change_store })
        dashboard.searchPlace("austin", "Austin")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("Riverside Grill") })
        dashboard.tap("Pickup")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_change_time })
        assertEquals("Riverside Grill", dashboard.fragment(ChangeTimeFragment::class.java).store.name)
    }
}
