package com.seltatix.apps.stock.views.order.menu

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

/** J9 from the app's start: the chosen store's menu shows its categories; a category lists its products. */
@RunWith(RobolectricTestRunner::class)
class MenuJobTest {

    @Test
    fun theStoresMenuShowsItsCategoriesAndACategoryItsProducts() {
        val dashboard = UserSteps.startAtTheMenu()
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().containsAll(listOf("Steaks", "Starters", "Sides", "Drinks")) })

        dashboard.tap("Starters")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_product_list })
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().containsAll(listOf("Onion Rings", "Cheese Fries")) })
    }
}
