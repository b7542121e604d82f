package com.seltatix.apps.stock.views.order.checkout

import android.os.Looper
import app.analytics.AppPreferences
import app.analytics.MParticleEventLogger
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import app.basket2.BasketRepository
import app.checkout.order.CreditCard
import app.checkout.order.MultipleGiftCard
import app.checkout.order.PayInStore
import app.checkout.payment.OrderSubmitError
import app.checkout.payment.OrderSubmitSuccess
import app.data.BasketManager
import app.data.MenuManager
import app.di.OloModule
import app.paymentmethods.model.AddPaymentMethodParcel
import com.google.gson.Gson
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import com.seltatix.olosdk.Services.RestaurantService
import creditcard.CreditCardInput
import errors.ErrorMapper
import giftcards.GiftCardData
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServers
import java.time.LocalDate

/**
 * J12: a guest checks out a basket at the stand-in ordering server through the checkout screen's
 * view model, paying in store, with a new card and with a gift card; a gift card that does not
 * cover the total leaves the payment incomplete.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** A new basket of Cheese Fries and the checkout view model as the app builds it. */
    private fun checkout(): CheckoutViewModel {
        val store = RestaurantService.getRestaurants().first().toStore()
        val manager = BasketManager.getInstance()
        manager.setBasket(BasketRepository().createBasket(store))
        val fries = (MenuManager.getInstance().getProducts(store) as List<Product>).first { it.name == "Cheese Fries" }
        manager.addProduct(fries, 1, emptyList<Any>(), "")
        // Tomorrow at six, so the order goes through whatever the time of the run.
        val tomorrow = LocalDate.now().plusDays(1)
        manager.setTimeWanted(BasketTimeWanted(false, tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 18, 0))
        val users = DrabeLioAuthManager(
            Retrofit.Builder().client(OkHttpClient()).baseUrl(app.getString(R.string.drabelioApiUrl))
                .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java),
            AuthTokenStorage(app), UserTokenStorage(app), errorHandler = object : NetworkErrorMapper() {}
        )
        val olo = OloModule()
        val viewModel = CheckoutViewModel(
            users, manager, MParticleEventLogger(null), AppPreferences(app),
            olo.provideOloRepository(olo.provideOloApi(app.getString(R.string.OloHost), OkHttpClient()), ErrorMapper(Gson()))
        )
        idleUntil { viewModel.checkoutStateLive.value?.showPayInStore == true }
        viewModel.setGuestDetails("Ann", "Lee", "ann@example.com", "5125550100")
        return viewModel
    }

    private fun placeOrder(viewModel: CheckoutViewModel): OrderSubmitSuccess {
        viewModel.placeOrder(false, false, null)
        idleUntil { viewModel.orderStateLive.value != null }
        val result = viewModel.orderStateLive.value!!.data
        (result as? OrderSubmitError)?.let { throw AssertionError("order refused", it.throwable) }
        val placed = result as OrderSubmitSuccess
        assertEquals("Ann", placed.guestUser!!.firstName)
        return placed
    }

    @Test
    fun aGuestPaysInStoreWithACardAndWithAGiftCard() {
        StandInServers.start()

        val inStore = checkout()
        inStore.clearPaymentSelection()
        assertTrue(placeOrder(inStore).paymentMethod === PayInStore)

        val byCard = checkout()
        byCard.addPaymentMethod(AddPaymentMethodParcel(
            CreditCardInput("4111111111111111", "Visa", 12, 2030, "123", "78701", "", false, null)
        ))
        assertEquals(CreditCard(false, "1111", "Visa"), placeOrder(byCard).paymentMethod)

        val byGiftCard = checkout()
        byGiftCard.addPaymentMethod(AddPaymentMethodParcel(GiftCardData("6006490000000001", "0000", 5.0, false)))
        assertFalse(byGiftCard.paymentComplete)
        // The short card is set aside again (the stand-in's cards are shared by the tests of one run).
        shadowOf(Looper.getMainLooper()).idle()
        byGiftCard.toggleGiftCard(byGiftCard.checkoutStateLive.value!!.giftCards.single())
        byGiftCard.addPaymentMethod(AddPaymentMethodParcel(GiftCardData("6006491234567890", "1234", 50.0, false)))
        assertTrue(byGiftCard.paymentComplete)
        assertEquals(1, (placeOrder(byGiftCard).paymentMethod as MultipleGiftCard).cards.size)
    }
}
