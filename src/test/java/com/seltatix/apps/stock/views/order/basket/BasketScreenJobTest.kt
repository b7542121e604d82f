package com.seltatix.apps.stock.views.order.basket

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.order.getFirstSilverwareProduct
import app.data.BasketManager
import app.data.MenuManager
import app.di.GlobalNavDirections
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.tapAsap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * From the app's start: Cheese Fries put in the basket at the chosen store (as the menu's
 * builder puts them), the basket opened from the cart; its quantities, promo codes, silverware,
 * recommendations, time (changed on the time screen, which returns to the basket) and a line's
 * builder.
 */
@RunWith(RobolectricTestRunner::class)
class BasketScreenJobTest {

    @get:Rule
    val clock = UserSteps.DeviceClock()

    private val basket get() = BasketManager.getInstance().basket

    private fun openTheBasket(): DashboardActivity {
        val dashboard = UserSteps.startAtTheMenu(clock)
        BasketManager.getInstance().addProduct((MenuManager.getInstance().getProducts(basket.store) as List<Product>).first { it.name == "Cheese Fries" }, 1, emptyList<Any>(), "")
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket())
        check(dashboard.waitFor { destination() == R.id.nav_basket && findViewById<View>(R.id.basket_item_view_increase_quantity) != null }) { "${dashboard.destination()} ${dashboard.texts()}" }
        return dashboard
    }

    private fun DashboardActivity.tapAndWait(id: Int, done: () -> Boolean) = tapAndWait(findViewById(id), done)

    private fun DashboardActivity.tapAndWait(view: View, done: () -> Boolean) {
        AppStart.tap(view)
        assertTrue(texts().toString(), waitFor { done() })
    }

    @Test
    fun theBasketChangesItsQuantitiesAndTakesOnlyAGoodPromoCode() {
        val dashboard = openTheBasket()
        // The totals stand in rows, each amount beside its label: subtotal, tax, then total.
        val rows = listOf(R.id.orderTotalSubtotalLabel to R.id.orderTotalSubtotal, R.id.orderTotalTaxLabel to R.id.orderTotalTax,
            R.id.orderTotalTotalLabel to R.id.orderTotalTotal).map { (label, amount) -> dashboard.findViewById<TextView>(label) to dashboard.findViewById<TextView>(amount) }
        assertTrue(dashboard.waitFor { rows.all { (label, amount) -> label.text.isNotEmpty() && amount.text.startsWith("$") && amount.top == label.top && amount.left > label.right } })
        assertTrue(rows.zipWithNext().all { (above, below) -> above.first.bottom <= below.first.top })
        dashboard.tapAndWait(R.id.basket_item_view_increase_quantity) { basket.products.single().quantity == 2 }
        dashboard.waitFor { findViewById<TextView>(R.id.basket_item_view_quantity).text.toString() == "2" }
        assertEquals("2", dashboard.findViewById<TextView>(R.id.basket_item_view_quantity).text.toString())
        dashboard.tapAndWait(R.id.basket_item_view_decrease_quantity) { basket.products.single().quantity == 1 }

        // The coupon and promo fields say what they take.
        for (field in listOf(R.id.couponTextLayout, R.id.promocodes_input_view_input_field)) {
            val hint = dashboard.findViewById<View>(field).let { (it as? com.google.android.material.textfield.TextInputLayout)?.hint ?: (it as TextView).hint }
            assertTrue(hint.isNotBlank())
        }
        val coupon = dashboard.findViewById<View>(R.id.walletCouponView)
        val apply = coupon.findViewById<TextView>(R.id.couponApplyBtn)
        coupon.findViewById<EditText>(R.id.couponTextInput).setText("NOPE")
        dashboard.tapAndWait(R.id.couponApplyBtn) { dashboard.texts().contains("The coupon code NOPE is not valid.") }
        assertNull(basket.coupon)
        coupon.findViewById<EditText>(R.id.couponTextInput).setText("TENOFF")
        dashboard.tapAndWait(R.id.couponApplyBtn) { basket.coupon?.couponCode == "TENOFF" && apply.text.toString() == dashboard.getString(R.string.promo_code_remove) }
        assertEquals(0.9, basket.couponDiscount, 0.01)
        // The removal's update also empties the promo-code field below; the coupon's button reads Apply again in that same update.
        dashboard.tapAndWait(R.id.couponApplyBtn) { basket.coupon == null && apply.text.toString() == dashboard.getString(R.string.promo_code_apply) }

        // The promo-code field below the totals applies a code, and its button then removes it.
        val promo = dashboard.findViewById<View>(R.id.basketPromoCodeInputView)
        val promoButton = promo.findViewById<TextView>(R.id.promocodes_input_view_apply_button)
        promo.findViewById<EditText>(R.id.promocodes_input_view_input_field).setText("TEN OFF")
        dashboard.tapAndWait(R.id.promocodes_input_view_apply_button) { basket.coupon?.couponCode == "TENOFF" && promoButton.text.toString() == dashboard.getString(R.string.promo_code_remove) }
        dashboard.tapAndWait(R.id.promocodes_input_view_apply_button) { basket.coupon == null }

        // One less of the last one takes the line out.
        dashboard.tapAndWait(R.id.basket_item_view_decrease_quantity) { basket.products.isEmpty() }
    }

    @Test
    fun theBasketAddsSilverwareOffersOtherDishesChangesItsTimeAndEditsALine() {
        val dashboard = openTheBasket()
        val silverware = dashboard.findViewById<View>(R.id.serviceWareLayout)
        assertTrue(dashboard.waitFor { silverware.isShown })
        val box = silverware.findViewById<View>(R.id.silverWareCheckBox)
        dashboard.tapAndWait(box) { basket.getFirstSilverwareProduct()?.quantity == 1 }
        val more = silverware.findViewById<View>(R.id.increaseQuantity)
        assertTrue(dashboard.waitFor { more.isShown })
        dashboard.tapAndWait(more) { basket.getFirstSilverwareProduct()?.quantity == 2 }
        dashboard.tapAndWait(box) { basket.getFirstSilverwareProduct() == null }
        assertEquals(listOf("Cheese Fries"), basket.products.map { it.name })

        // The recommendations are the five dishes of the shown categories that the basket has none of; one opens its builder.
        val recommendations = dashboard.findViewById<RecyclerView>(R.id.recommendationsRecycler)
        assertTrue(dashboard.waitFor { recommendations.childCount > 0 })
        assertEquals(5, recommendations.adapter!!.itemCount)
        assertTrue(dashboard.texts().toString(), dashboard.texts().contains("Sirloin"))
        AppStart.tap(recommendations.getChildAt(0).findViewById(R.id.addButton))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_start })
        dashboard.navController.popBackStack()

        assertTrue(dashboard.waitFor { destination() == R.id.nav_basket && findViewById<View>(R.id.orderTimeEditLarge) != null })
        dashboard.tapAndWait(R.id.orderTimeEditLarge) { dashboard.destination() == R.id.nav_change_time && dashboard.findViewById<View>(R.id.proceedButton) != null }
        dashboard.tapAsap()
        dashboard.tapAndWait(R.id.proceedButton) { dashboard.destination() == R.id.nav_basket && dashboard.findViewById<View>(R.id.basket_item_view_product_name) != null }

        // The line opens its builder, which takes one more and puts the line back.
        AppStart.tap(dashboard.findViewById(R.id.basket_item_view_product_name))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_start && findViewById<View>(R.id.increaseQuantity)?.let { it.isShown && it.width > 0 } == true })
        AppStart.tap(dashboard.findViewById(R.id.increaseQuantity))
        val update = dashboard.findViewById<View>(R.id.advanceButton).findViewById<View>(R.id.nextScreenButton)
        // Until the line's options load, the button offers the meal's review instead of the update.
        assertTrue(dashboard.waitFor { update.isEnabled && texts().contains(getString(R.string.pdp_update_cart)) })
        dashboard.tapAndWait(update) { dashboard.destination() == R.id.nav_basket && basket.products.singleOrNull()?.quantity == 2 }
    }
}
