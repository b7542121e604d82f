package com.seltatix.apps.stock.views.profile

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.basket.json.BasketItemRequestJson
import app.basket.json.DeliveryAddress
import app.data.AppInitializer
import com.quavalor.texasroadhouse.R
import com.seltatix.apiolo.api.SubmitOrderRequest
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.olosdk.Services.BasketApi
import com.seltatix.olosdk.Services.UserService
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import olojson.BasketTimeWantedJson
import orders.api.OrderSubmitService
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The signed-in user's saved lists on the ordering API, each filled by an earlier order, opened
 * from the dashboard's drawer: the address ordered to is listed (street above city) and
 * removed, leaving the words that no address is saved; the card saved at that checkout is
 * listed (its type image beside it) and deleted on confirmation, leaving the words that none is saved.
 */
@RunWith(RobolectricTestRunner::class)
class AccountListsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The session's ordering-token holder over the app's user repository; its instance is static: it is set for each test and cleared after. */
    @Before
    fun startSession() = AppStart.resetStatics()

    @After
    fun endSession() = AppStart.setAppInitializer(null)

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

    private fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    @Test
    fun removeTheSavedAddressFromTheDrawer() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("dana.reyes@example.com"), AccountSteps.PASSWORD)
        order("500 Congress Ave")
        AccountSteps.drawer(dashboard, R.id.manageAddressBtn)
        assertTrue(AccountSteps.eventually { AccountSteps.texts(dashboard).contains("500 Congress Ave") })

        assertTrue(top(AccountSteps.withText(dashboard, "500 Congress Ave")) < top(AccountSteps.withText(dashboard, "Austin, 78701")))
        AppStart.tap(AccountSteps.withText(dashboard, dashboard.getString(R.string.remove_address)))
        assertTrue(AccountSteps.eventually { AccountSteps.texts(dashboard).contains(dashboard.getString(R.string.no_saved_addresses)) })
        assertTrue(UserService.getDeliveryAddresses(AppInitializer.getInstance().getToken("olo")).isEmpty())
    }

    @Test
    fun deleteTheSavedCardFromTheDrawer() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("kim.ortega@example.com"), AccountSteps.PASSWORD)
        order(null)
        AccountSteps.drawer(dashboard, R.id.paymentsBtn)
        assertTrue(AccountSteps.eventually { dashboard.findViewById<View>(R.id.remove)?.isShown == true })
        // The card paid with ends 1111; the row reads its suffix, not the account's id.
        assertTrue(dashboard.findViewById<TextView>(R.id.nameCard).text.endsWith("1111"))

        val type = dashboard.findViewById<View>(R.id.typeCard)
        assertTrue(type.isShown && top(type) < top(dashboard.findViewById(R.id.nameCard)) + dashboard.findViewById<View>(R.id.nameCard).height)
        AppStart.tap(dashboard.findViewById(R.id.remove))
        AppStart.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(AccountSteps.eventually { AccountSteps.texts(dashboard).contains(dashboard.getString(R.string.payment_methods_empty_state_header)) })
        assertTrue(top(AccountSteps.withText(dashboard, dashboard.getString(R.string.payment_methods_empty_state_header))) <
            top(AccountSteps.withText(dashboard, dashboard.getString(R.string.payment_methods_empty_state_description))))
        assertTrue(UserService.getSavedBillingAccounts(AppInitializer.getInstance().getToken("olo")).isEmpty())
    }
}
