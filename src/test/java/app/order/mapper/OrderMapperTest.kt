package app.order.mapper

import com.seltatix.apiolo.api.Product
import com.seltatix.apiolo.api.SubmitOrderResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** A placed order's receipt is built from the ordering API's submit answer. */
class OrderMapperTest {

    @Test
    fun theReceiptCarriesTheAnswersStatusTotalsAndProducts() {
        val answer = SubmitOrderResponse(
            customerhandoffcharge = 0.0, discount = 2.0, id = "17", iseditable = true, oloid = "17",
            salestax = 1.24, status = "In Progress", subtotal = 15.5, tip = 3.0, total = 17.74,
            totaldonations = 0.0, totalfees = 0.0, vendorid = 4,
            products = listOf(Product(name = "Sirloin", quantity = 2, totalcost = 15.5, specialinstructions = "medium"))
        )

        val order = answer.toRecentOrder()

        assertEquals("In Progress", order.status)
        assertEquals(15.5, order.subtotal, 0.0)
        assertEquals(2.0, order.discount, 0.0)
        assertEquals(3.0, order.tip, 0.0)
        assertEquals(17.74, order.total, 0.0)
        assertEquals(1.24, order.taxes, 0.0)
        assertEquals(15.5, order.orderProducts[0].totalCost, 0.0)
        assertEquals("medium", order.orderProducts[0].specialInstructions)
    }
}
