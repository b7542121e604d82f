package com.seltatix.apps.stock.views.order.basket

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.data.BasketManager
import app.data.MenuManager
import app.di.GlobalNavDirections
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * J11 from the app's start: Cheese Fries put in the basket at the chosen store (as the menu's
 * builder puts them), the basket opened from the cart: one more, and a bad promo code refused.
 */
@RunWith(RobolectricTestRunner::class)
class BasketScreenJobTest {

    @Test
    fun theBasketTakesOneMoreAndRefusesABadPromoCode() {
        val dashboard = UserSteps.startAtTheMenu()
        val basket = BasketManager.getInstance()
        basket.addProduct((MenuManager.getInstance().getProducts(basket.basket.store) as List<Product>).first { it.name == "Cheese Fries" }, 1, emptyList<Any>(), "")
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket())
        assertTrue("${dashboard.destination()} ${dashboard.texts()}", dashboard.waitFor { destination() == R.id.nav_basket && findViewById<View>(R.id.basket_item_view_increase_quantity) != null })

        dashboard.findViewById<View>(R.id.basket_item_view_increase_quantity).performClick()
        assertTrue(dashboard.waitFor { basket.basket.products.single().quantity == 2 })
        dashboard.waitFor { findViewById<TextView>(R.id.basket_item_view_quantity).text.toString() == "2" }
        assertEquals("2", dashboard.findViewById<TextView>(R.id.basket_item_view_quantity).text.toString())

        val coupon = dashboard.findViewById<View>(R.id.walletCouponView)
        coupon.findViewById<EditText>(R.id.couponTextInput).setText("NOPE")
        coupon.findViewById<View>(R.id.couponApplyBtn).performClick()
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("The coupon code NOPE is not valid.") })
        assertNull(basket.basket.coupon)
        assertEquals(2, basket.basket.products.single().quantity)
    }
}
