package com.seltatix.apps.stock.views.profile

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.basket.json.BasketItemRequestJson
import app.basket.json.DeliveryAddress
import app.checkout.order.GsonProvider
import app.data.AppInitializer
import app.di.AppModule
import app.di.ClientModule
import app.di.ServiceComponent
import app.di.RepositoriesFactory
import app.di.StoreCache
import app.providers.PaymentMethodsService.StoredPaymentMethod.AppCreditCardPaymentMethod
import app.providers.StateHandler
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.profile.addresses.ManageAddressesActivity
import com.seltatix.olosdk.Services.UserService
import java.lang.reflect.Proxy
import waitlist.WaitlistRepository
import com.quavalor.texasroadhouse.R
import com.seltatix.apiolo.api.SubmitOrderRequest
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.BasketApi
import core.holder.CurrentPasswordInput
import core.holder.EmailChangedEvent
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.PasswordForm
import core.holder.PhoneProperty
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import olojson.BasketTimeWantedJson
import orders.api.OrderSubmitService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServers

/**
 * The signed-in user's saved lists on the ordering API, each filled by an order: J18, the address
 * ordered to, listed and deleted on the manage-addresses screen; J17, the card saved at checkout,
 * listed and deleted through the payment-methods screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
class AccountListsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val host = app.getString(R.string.drabelioApiUrl)
    private val component = ServiceComponent()
    private val tokens = AuthTokenStorage(app)
    private val clients = ClientModule()
    private val users = component.getUserStoreRepository(
        AppModule().provideAuthService(
            AppModule().provideAuthenticationApi(
                clients.provideAuthClient(
                    OkHttpClient(), tokens,
                    clients.provideTokenAuthenticator(AppModule().provideDrabeLioApi(OkHttpClient(), host, GsonProvider.gson), tokens),
                    clients.provideUserAgentInfo(app)
                ), host, GsonProvider.gson
            ),
            tokens, UserTokenStorage(app), component.paymentService(app)
        ),
        StoreCache()
    )

    @Before
    fun start() {
        StandInServers.start()
        ApiClient.useAuth = true
        // The application's start has handed AppInitializer its own user repository; this test hands it another.
        AppInitializer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppInitializer.initialize(users, null, "")
    }

    @After
    fun reset() {
        AppInitializer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun eventually(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Orders one steak, delivered to the address when one is given, and pays by a card kept on file. */
    private fun order(street: String?) = runBlocking {
        val oloToken = AppInitializer.getInstance().getToken("olo")
        val basketId = BasketApi.createBasket(1, oloToken).basketId
        BasketApi.addProducts(basketId, arrayOf(BasketItemRequestJson(101, 1, "1012,1023", "", "", null, false, null)))
        if (street != null) BasketApi.setDispatchAddress(basketId, DeliveryAddress(JSONObject()
            .put("streetaddress", street).put("city", "Austin").put("zipcode", "78701").put("building", "Suite 4")))
        val day = LocalDate.now().plusDays(1)
        BasketApi.setTimeWanted(basketId, BasketTimeWantedJson(false, day.year, day.monthValue, day.dayOfMonth, 12, 0))
        Retrofit.Builder().baseUrl(app.getString(R.string.OloHost)).addConverterFactory(GsonConverterFactory.create())
            .build().create(OrderSubmitService::class.java)
            .submitOrder(basketId, SubmitOrderRequest(authToken = oloToken, billingMethod = "creditcard", userType = "user",
                contactNumber = "5125550177", cardNumber = "4111111111111111", expiryMonth = 12, expiryYear = 2030, saveOnFile = true))
    }

    @Test
    fun listsTheSavedAddressAndDeletesItOnConfirmation() {
        users.signUp(PasswordForm(listOf(FirstNameProperty("Dana"), LastNameProperty("Reyes"),
            EmailChangedEvent("dana.reyes@example.com"), CurrentPasswordInput("Secret123"), PhoneProperty("5125550177"))))
        order("500 Congress Ave")

        val activity = Robolectric.buildActivity(ManageAddressesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvInfoList)
        eventually { list.adapter!!.itemCount == 1 }
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }
        assertEquals("500 Congress Ave", row.itemView.findViewById<TextView>(R.id.name).text.toString())

        row.itemView.findViewById<View>(R.id.remove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        eventually { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmptyMessage).visibility)
    }

    @Test
    fun listsTheSavedCardAndDeletesIt() {
        users.signUp(PasswordForm(listOf(FirstNameProperty("Kim"), LastNameProperty("Ortega"),
            EmailChangedEvent("kim.ortega@example.com"), CurrentPasswordInput("Secret123"), PhoneProperty("5125550178"))))
        order(null)
        // The session's repositories, as the application component hands them to the screens.
        val noWaitlist = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaitlistRepository::class.java)) { _, _, _ -> null }
        (app as DrabeLioApplication).serviceRegistry = RepositoriesFactory().createRepositories(users,
            component.getAddressRepository(), component.getBridgeService(), noWaitlist as WaitlistRepository,
            component.getAccessService(), component.getSettingsService(), component.getApiService())

        val payments = StateHandler()
        payments.refresh()
        eventually { payments.paymentMethodsData.value?.size == 1 && payments.loadingData.value == false }
        val card = payments.paymentMethodsData.value!!.single() as AppCreditCardPaymentMethod
        assertEquals("1111", card.creditCard.cardSuffix)

        payments.removePaymentMethod(card)
        eventually { payments.paymentMethodsData.value!!.isEmpty() && payments.loadingData.value == false }
        assertTrue(payments.paymentMethodsData.value!!.isEmpty())
        assertTrue(UserService.getSavedBillingAccounts(AppInitializer.getInstance().getToken("olo")).isEmpty())
    }
}
