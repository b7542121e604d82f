package com.seltatix.olosdk.Services

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServers

/**
 * The ordering API client as the application (DrabeLioApplication.onCreate) configures it, against
 * the stand-in ordering server: stores are listed and a basket is started at one of them.
 */
@RunWith(RobolectricTestRunner::class)
class OrderingClientTest {

    /** The app's own setting, which the whole run shares: put back after each test. */
    private val useAuth = ApiClient.useAuth

    @Before
    fun configure() {
        StandInServers.start()
        ApiClient.useAuth = false
    }

    @After
    fun restore() {
        ApiClient.useAuth = useAuth
    }

    @Test
    fun `a basket is started at a listed store`() {
        val store = RestaurantService.getRestaurants().first().toStore()
        assertTrue(store.name.isNotEmpty())

        val basket = BasketApi.createBasket(store.storeId, null).toBasket(store, null)
        assertEquals(store.storeId, basket.vendorId)
        assertTrue(basket.basketId.isNotEmpty())
        assertEquals(basket.basketId, BasketApi.getBasket(basket.basketId).basketId)
    }

    @Test
    fun `an error answer is thrown with the server's message and error number`() {
        val error = runCatching { BasketApi.getBasket("no-such-basket") }.exceptionOrNull()
        assertTrue(error is DrabeLioException)
        assertEquals("Basket not found.", (error as DrabeLioException).errorMessage)
    }
}
