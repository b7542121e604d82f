package com.seltatix.apps.stock.views.order.basket

import android.os.Looper
import androidx.lifecycle.LiveData
import app.basket2.BasketRepository
import app.checkout.payment.BasketUpdate
import app.checkout.payment.BasketUpdateChanged
import app.checkout.payment.BasketUpdateCleared
import app.checkout.payment.CodedError
import app.checkout.payment.OrderAddViewModel
import app.data.BasketManager
import app.data.MenuManager
import app.scope.ScopeConfig
import app.scope.WalletModule
import app.analytics.AppPreferences
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.olosdk.Services.RestaurantService
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * J11: a guest's basket at the stand-in ordering server, changed through the basket screen's view
 * model as the basket screen sends its actions: add, change the quantity, a bad promo code, a good
 * one, remove it, remove the line.
 */
@RunWith(RobolectricTestRunner::class)
class BasketJobTest {

    /** Runs the main looper until the view model posts a result on its result channel. */
    private fun <T> awaitValue(live: LiveData<T>): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(10)
        }
        fail("no result")
        throw IllegalStateException()
    }

    private fun OrderAddViewModel.send(action: BasketAction): Any? {
        errorLiveData.value = null
        onBasketChange(action)
        return awaitValue(errorLiveData)!!.data
    }

    @Test
    fun aGuestFillsAndChangesTheBasketAndABadPromoCodeIsShownOnTheCoupon() {
        StandInServers.start()
        val app = RuntimeEnvironment.getApplication()
        val store = RestaurantService.getRestaurants().first().toStore()
        BasketManager.getInstance().setBasket(BasketRepository().createBasket(store))
        val fries = (MenuManager.getInstance().getProducts(store) as List<Product>).first { it.name == "Cheese Fries" }
        val offers = WalletModule.provideEmarsysRepository(
            WalletModule.provideWalletApi(OkHttpClient(), ScopeConfig(app.getString(R.string.drabelioApiUrl))), AppPreferences(app)
        )
        val viewModel = OrderAddViewModel(MenuManager.getInstance(), offers)

        assertTrue(viewModel.send(BasketAction.Add(fries)) is BasketUpdate)
        val line = viewModel.basketProducts.single()
        assertEquals("Cheese Fries", line.name)

        assertTrue(viewModel.send(BasketAction.UpdateQuantity(line, 3)) is BasketUpdate)
        assertEquals(3, viewModel.basketProducts.single().quantity)
        assertEquals(26.97, viewModel.basket!!.subtotal, 0.001)

        val refused = viewModel.send(BasketAction.ApplyDiscount("NOPE")) as CodedError
        assertEquals("NOPE", refused.code)
        assertNull(viewModel.basket!!.coupon)

        assertTrue(viewModel.send(BasketAction.ApplyDiscount("SAVE5")) is BasketUpdateChanged)
        assertEquals("SAVE5", viewModel.basket!!.coupon.couponCode)
        assertEquals(5.0, viewModel.basket!!.couponDiscount, 0.001)

        assertTrue(viewModel.send(BasketAction.ClearBasket) === BasketUpdateCleared)
        assertEquals(0.0, viewModel.basket!!.couponDiscount, 0.001)

        viewModel.send(BasketAction.Remove(viewModel.basketProducts.single()))
        assertTrue(viewModel.basketProducts.isEmpty())
    }
}
