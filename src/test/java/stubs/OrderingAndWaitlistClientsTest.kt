package stubs

import app.auth.AuthApi
import app.basket.json.BasketItemRequestJson
import app.analytics.PreferencesRepository
import app.waitlist.PartySize
import app.waitlist.StatusCode
import app.waitlist.WaitlistSubmissionRequest
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.apiolo.api.SubmitOrderRequest
import com.seltatix.libs.waitlist.repository.WaitlistException
import com.seltatix.libs.waitlist.repository.WaitlistTimeChangedException
import com.seltatix.nomnomsdk.networking.models.DrabeLioSignInRequest
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.BasketApi
import com.seltatix.olosdk.Services.OloWebService
import com.seltatix.olosdk.Services.OrderService
import com.seltatix.olosdk.Services.UserService
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import olojson.BasketTimeWantedJson
import okhttp3.OkHttpClient
import orders.api.OrderSubmitService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServers
import waitlist.UsPhoneProcessor
import waitlist.WaitlistRepositoryFactory
import waitlist.api.WaitlistApi
import waitlist.api.WaitlistConfig

/**
 * The app's ordering and waitlist clients against the stand-in servers at the hosts its string
 * resources name: a basket keeps what is added and becomes an order the user sees, and the
 * waitlist quote follows the queue.
 */
@RunWith(RobolectricTestRunner::class)
class OrderingAndWaitlistClientsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val appHost = context.getString(R.string.drabelioApiUrl)

    @Before
    fun startServers() {
        StandInServers.start()
        // The menu tests turn the ordering client's sign-in off; this client's orders are the user's.
        ApiClient.useAuth = true
    }

    private fun <T> api(host: String, token: String?, type: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().client(client).baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create()).build().create(type)
    }

    @Test
    fun basketBecomesTheUsersOrderThatCancelsOnce(): Unit = runBlocking {
        val signIn = api(appHost, null, AuthApi::class.java)
            .signIn(DrabeLioSignInRequest(email = "sam.rivera@example.com", password = "Password1!"))
        val oloToken = api(appHost, signIn.authToken.token, AuthApi::class.java).getOloToken().oloToken
        OloWebService.getInstance().configureHost(context, context.getString(R.string.OloHost), "key", false)
        ApiClient.setHandler(OloWebService.getInstance())

        val basketId = BasketApi.createBasket(1, oloToken).basketId
        BasketApi.addProducts(basketId, arrayOf(BasketItemRequestJson(101, 2, "1012,1023", "", "", null, false, null)))
        val basket = BasketApi.getBasket(basketId)
        assertEquals(listOf("Sirloin"), basket.products.map { it.name })
        assertEquals(34.98, basket.subtotal, 0.001)

        val day = LocalDate.now().plusDays(1)
        BasketApi.setTimeWanted(basketId, BasketTimeWantedJson(false, day.year, day.monthValue, day.dayOfMonth, 12, 0))
        val placed = api(context.getString(R.string.OloHost), null, OrderSubmitService::class.java).submitOrder(basketId,
            SubmitOrderRequest(authToken = oloToken, billingMethod = "creditcard", userType = "user",
                contactNumber = "5125550199", cardNumber = "4111111111111111", expiryMonth = 12, expiryYear = 2030))
        val recent = UserService.getRecentOrders(oloToken).first()
        assertEquals(placed.id, recent.orderId)
        assertEquals("Canceled", OrderService.cancelOrder(recent.orderId).status)
        assertThrows(DrabeLioException::class.java) { OrderService.cancelOrder(recent.orderId) }
    }

    @Test
    fun waitlistQuoteFollowsTheQueueAndRefusesAStaleOne(): Unit = runBlocking {
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesRepository::class.java)) { _, _, _ -> null }
        val repository = WaitlistRepositoryFactory().create(api(appHost, null, WaitlistApi::class.java), UsPhoneProcessor,
            WaitlistConfig(appHost), preferences as PreferencesRepository)
        fun quoteForTwo() = runBlocking {
            repository.loadSettings("102").waitingTimes.first { it.partySize == PartySize.ExactPartySize(2) }
        }
        fun request(minutes: Int) = WaitlistSubmissionRequest("102", 2, "Lee", "Park", "lee.wait@example.com",
            "5125550111", false, false, minutes, minutes + 10, false)

        val before = quoteForTwo()
        val entry = repository.submitEntry(request(before.minTime))
        val after = quoteForTwo()
        val stale = assertThrows(WaitlistTimeChangedException::class.java) { runBlocking { repository.submitEntry(request(before.minTime)) } }

        assertTrue(after.minTime > before.minTime)
        assertEquals(after.minTime, stale.newTime.minTime)
        assertEquals(StatusCode.CHECKED_IN, repository.checkIn(entry.id, "102").state)
        assertThrows(WaitlistException::class.java) { runBlocking { repository.checkIn(entry.id, "102") } }
    }
}
