package com.seltatix.apps.stock.views.order.favorites

import android.os.Looper
import app.account.ConfigRepository
import app.allevex.OrderViewModel
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import app.auth.RefreshApi
import app.auth.TokenRefresher
import app.basket.json.BasketItemRequestJson
import app.data.AppInitializer
import app.data.FavoriteOrderManager
import app.data.StoreManager2
import app.di.ClientModule
import app.model.CacheMode
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apiolo.api.SubmitOrderRequest
import com.seltatix.apps.stock.AppStart
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.BasketApi
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.SubmittedForm
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import olojson.BasketTimeWantedJson
import orders.api.OrderSubmitService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServers

/**
 * Favourite and recent orders against the stand-in ordering server, through the managers that the application
 * starts (DrabeLioApplication.onCreate) and the favourite screen's view model: a signed-in user
 * who has placed an order sees it among the recent orders and cancels it once; a favourite without
 * a name is refused with the server's message. (Reordering a favourite or a recent order is
 * FavoritesAndRecentsJobTest's, from the home screen.)
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteAndRecentOrdersTest {

    private val app = RuntimeEnvironment.getApplication()
    private val tokens = AuthTokenStorage(app)
    private val host = Retrofit.Builder().baseUrl(app.getString(R.string.drabelioApiUrl)).addConverterFactory(GsonConverterFactory.create())

    /** The user repository as the application's component builds it: its API client signs requests with the stored token. */
    private val users = ClientModule().let { clients ->
        val client = clients.provideAuthClient(clients.provideBaseClient(app), tokens,
            TokenRefresher(host.build().create(RefreshApi::class.java), tokens), clients.provideUserAgentInfo(app))
        DrabeLioAuthManager(host.client(client).build().create(AuthApi::class.java), tokens, UserTokenStorage(app),
            errorHandler = object : NetworkErrorMapper() {})
    }
    private val orders = FavoriteOrderManager.getInstance()

    @Before
    fun signInAndPlaceAnOrder() {
        StandInServers.start()
        ApiClient.useAuth = true
        // What the application's start does once its component has the user repository.
        AppStart.setAppInitializer(null)
        AppInitializer.initialize(users, object : ConfigRepository {}, "")
        users.signIn(SubmittedForm(listOf(EmailProperty("sam.rivera@example.com"), CurrentPasswordInput("Password1!"))))
        placeOrder(1)
    }

    /** Sam's order of a Sirloin at the store, paid in store. */
    private fun placeOrder(store: Long) {
        val token = AppInitializer.getInstance().getToken("olo")
        val basketId = BasketApi.createBasket(store, token).basketId
        BasketApi.addProducts(basketId, arrayOf(BasketItemRequestJson(101, 1, "1012,1023", "", "", null, false, null)))
        // Tomorrow at noon, when the store is open whatever the hour of the run.
        val day = LocalDate.now().plusDays(1)
        BasketApi.setTimeWanted(basketId, BasketTimeWantedJson(false, day.year, day.monthValue, day.dayOfMonth, 12, 0))
        val submit = Retrofit.Builder().baseUrl(app.getString(R.string.OloHost))
            .addConverterFactory(GsonConverterFactory.create()).build().create(OrderSubmitService::class.java)
        runBlocking {
            submit.submitOrder(basketId, SubmitOrderRequest(authToken = token, billingMethod = "payinstore", userType = "user",
                contactNumber = "5125550199"))
        }
    }

    @After
    fun dropAppInitializer() = AppStart.setAppInitializer(null)

    /** Runs the main looper until the favourite screen's view model has answered. */
    private fun OrderViewModel.answered(): OrderViewModel {
        val until = System.currentTimeMillis() + 10_000
        while (orderResult.value == null && error.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun recentOrders() = orders.getAlleVex(CacheMode.OriginalData) as List<RecentOrder>

    @Suppress("UNCHECKED_CAST")
    private fun favoriteOrders() = orders.getRecentOrders(CacheMode.OriginalData) as List<FavoriteOrder>

    @Test
    fun theUsersOrderIsListedWithItsStoreAndCancelsOnce() {
        // Newest first: the order just placed.
        val recent = recentOrders()
        assertEquals("Riverside Grill", recent[0].store.name)
        assertEquals(listOf("Sirloin"), recent[0].orderProducts.map { it.name })

        assertEquals("Canceled", orders.reorder(recent[0]).status)
        assertTrue(runCatching { orders.reorder(recent[0]) }.exceptionOrNull() is DrabeLioException)
    }

    @Test
    fun theStoresOfTheRecentOrdersKeepTheirOwnLabels() {
        placeOrder(2)
        // Both stores as the store manager keeps them; Hillcrest gives pickup instructions of its own (the seed's stores share theirs).
        val stores = StoreManager2.getInstance()
        stores.getStoreById(1, CacheMode.OriginalData)
        stores.getStoreById(2, CacheMode.OriginalData)
        stores.getStoreById(2, CacheMode.CachedData).labels = hashMapOf("thanks_pickupinstructions" to "Pick up at the bar.")
        recentOrders()

        @Suppress("UNCHECKED_CAST")
        val kept = (orders.getAlleVex(CacheMode.CachedData) as List<RecentOrder>).mapNotNull { it.store }
            .associate { it.name to it.getLabel("thanks_pickupinstructions") }
        assertEquals("Come to the host stand and give the name on the order.", kept["Riverside Grill"])
        assertEquals("Pick up at the bar.", kept["Hillcrest Grill"])
    }

    @Test
    fun anUnnamedFavouriteIsRefused() {
        val before = favoriteOrders().size
        val unnamed = OrderViewModel(orders)
        unnamed.reorder("", null, recentOrders()[0])
        assertEquals("Please give the favorite a name.", (unnamed.answered().error.value as DrabeLioException).errorMessage)
        assertEquals(before, favoriteOrders().size)
    }

}
