/*
 * Tests the time and subtotal helpers on the SDK's Basket. These cover the displayed wanted or
 * ready time, whether the basket counts as scheduled, the analytics order-time type, and the
 * subtotal without the to-go bag. Baskets are built from time strings in "yyyyMMdd HH:mm" form, a
 * ready time, an ASAP flag and products. Robolectric supplies the resources for the
 * getTimeWantedText overload that takes them.
 */
package app.checkout.order

import app.analytics.AnalyticsEvents
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderTimeTest {

    private fun product(name: String, cost: Double = 0.0) = BasketProduct().apply {
        setName(name)
        totalCost = cost
    }

    private fun basket(timeWanted: String?, ready: String = "", asap: Boolean = false, vararg items: BasketProduct) = Basket().apply {
        this.timeWanted = timeWanted
        earliestReadyTime = ready
        isAsapOrder = asap
        products = items.toMutableList()
    }

    @Test
    fun `a wanted time shows as the clock time, otherwise the earliest ready time`() {
        // "20261217 18:30" shows as "6:30 PM". When timeWanted is the literal string "null", the
        // earliest ready time is shown instead. When the ready time cannot be parsed, the text is
        // empty.
        assertEquals("6:30 PM", basket("20261217 18:30", items = arrayOf(product("Steak"))).getTimeWantedText())
        assertEquals("12:05 PM", basket("null", "20261217 12:05", items = arrayOf(product("Steak"))).getTimeWantedText())
        assertEquals("", basket(null, "not a time", items = arrayOf(product("Steak"))).getTimeWantedText())
    }

    @Test
    fun `a basket of silverware alone shows no ready time`() {
        val resources = RuntimeEnvironment.getApplication().resources
        // A basket holding only Silverware gets no text. Adding any other product brings back the
        // ASAP-with-ready string, formatted with "12:05 PM".
        assertEquals("", basket(null, "20261217 12:05", items = arrayOf(product("Silverware"))).getTimeWantedText(resources))
        assertEquals(
            resources.getString(R.string.basketOrderASAPWithReady, "12:05 PM"),
            basket(null, "20261217 12:05", items = arrayOf(product("Silverware"), product("Rolls"))).getTimeWantedText(resources)
        )
    }

    @Test
    fun `an ASAP order or a real wanted time counts as scheduled`() {
        // An ASAP basket counts as scheduled even with an empty time, while "null" and a
        // whitespace-only value count as no time.
        assertTrue(basket("", asap = true).hasScheduledTime())
        assertTrue(basket("20261217 18:30").hasScheduledTime())
        assertFalse(basket("null").hasScheduledTime())
        assertFalse(basket("  ").hasScheduledTime())
        assertEquals(AnalyticsEvents.OrderTime.ASAP, basket(null, asap = true).getOrderTimeType())
        assertEquals(AnalyticsEvents.OrderTime.SCHEDULED, basket("20261217 18:30").getOrderTimeType())
    }

    @Test
    fun `the to-go bag is left out of the subtotal`() {
        val order = basket(null, items = arrayOf(product("Steak", 24.5), product("To Go Bag", 0.5))).apply { subtotal = 25.0 }
        // The To Go Bag's 0.5 is taken off the 25.0 subtotal, leaving 24.5, and the bag is dropped
        // from the product list as well.
        assertEquals(24.5, order.getSubtotalWithoutZallaDor(), 1e-9)
        assertEquals(listOf("Steak"), order.productsWithoutSilverwareOrZallaDor.map { it.getName() })
    }
}
