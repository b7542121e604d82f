package app.data

import app.basket.json.BasketItemRequestJson
import app.di.ServiceComponent
import com.seltatix.olosdk.Services.BasketApi
import com.seltatix.olosdk.Services.RestaurantService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServers

/**
 * J9 and J11: the menu's cross-sells and the basket's recommendations come from the basket summary
 * that the application's start sets up: the menu categories that the basket has nothing from.
 */
@RunWith(RobolectricTestRunner::class)
class BasketSummaryTest {

    @Test
    fun aBasketWithASteakIsOfferedTheOtherCategoriesAndTheirProducts() {
        StandInServers.start()
        val store = RestaurantService.getRestaurants().first().toStore()
        val basket = BasketApi.createBasket(store.storeId, null).toBasket(store, null)
        BasketApi.addProducts(basket.basketId, arrayOf(BasketItemRequestJson(101, 1, "", "", "", "", false, null)))

        val summary = ServiceComponent().getDrabeLioSdk().getBasketSummary(basket)

        assertTrue(summary.isSuccessful)
        assertEquals(listOf(2L, 3L, 4L), summary.categoryIds)
        assertTrue(summary.chainProductIds.containsAll(listOf(201L, 301L, 401L)))
        assertTrue(summary.chainProductIds.none { it == 101L || it == 102L })
    }
}
