/*
 * Converts the ordering API's submitted-order response into the SDK's RecentOrder model.
 * toRecentOrder copies the scalar fields one by one and maps each product through toOrderProduct,
 * which in turn maps each choice through toOrderChoice.
 */
package app.order.mapper

import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField
import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice
import com.seltatix.DrabeLioCoreSDK.Models.OrderDonation
import com.seltatix.DrabeLioCoreSDK.Models.OrderFee
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apiolo.api.OloOrderChoice
import com.seltatix.apiolo.api.Product
import com.seltatix.apiolo.api.SubmitOrderResponse

fun OloOrderChoice.toOrderChoice(): OrderChoice {
    // The first three arguments are set to zero, so only name and quantity carry over from the API
    // choice.
    return OrderChoice(0, 0, 0, this.name, this.quantity)
}

fun Product.toOrderProduct(): OrderProduct {
    val product = OrderProduct()
    product.name = this.name
    product.quantity = this.quantity
    product.totalCost = this.totalcost
    product.specialInstructions = this.specialinstructions
    product.choices = this.choices.map { it.toOrderChoice() }
    return product
}

fun SubmitOrderResponse.toRecentOrder(): RecentOrder {
    val order = RecentOrder()
    order.orderId = this.id
    order.oloId = this.oloid
    order.status = this.status
    order.arrivalStatus = this.arrivalstatus
    order.subtotal = this.subtotal
    order.taxes = this.salestax
    order.total = this.total
    order.discount = this.discount
    order.tip = this.tip
    order.totalFees = this.totalfees
    order.totalDonations = this.totaldonations
    order.orderRef = this.orderref
    order.timePlaced = this.timeplaced
    order.readyTime = this.readytime
    order.timeMode = this.timemode
    order.deliveryMode = this.deliverymode
    order.vendorId = this.vendorid
    order.vendorName = this.vendorname
    order.vendorReference = this.vendorextref
    order.isEditable = this.iseditable
    order.customerHandOffCharge = this.customerhandoffcharge
    order.setDeliveryAddress(this.deliveryaddress)

    // No response field fills this, so the order starts with an empty list.
    order.unavailableProducts = ArrayList()
    order.orderProducts = this.products.map { it.toOrderProduct() }

    // Each fee keeps only its description and amount.
    order.orderFees = this.fees.map { OrderFee(it.description, it.amount) }
    // Drops donations with no description. A null donations list becomes an empty list.
    // The response's donations are untyped JSON objects, named and priced as DonationData reads them.
    order.donations = this.donations?.filterIsInstance<Map<*, *>>()?.filter { it["name"] != null }?.map {
        // Example: {name=Tip Jar, amount=2} gives OrderDonation("Tip Jar", 2.0). An amount that is
        // missing or not a number gives 0.0.
        OrderDonation(it["name"] as String, (it["amount"] as? Number)?.toDouble() ?: 0.0)
    } ?: emptyList()
    // Each custom field is copied with its six values in the same order.
    order.customFields = this.customfields.map {
        BasketCustomField(it.id, it.isRequired, it.label, it.scope, it.validationregex, it.value)
    }
    return order
}
