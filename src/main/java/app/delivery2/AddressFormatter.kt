package app.delivery2

import app.checkout.order.isEmptyOrNullString
import app.location.DeliveryAddress

fun DeliveryAddress.formatAddress(): String {
    // Parts rejected by isEmptyOrNullString are skipped, so the ", " join leaves no empty slots.
    return listOf(building, streetAddress, city, zipCode)
        .filterNot(String::isEmptyOrNullString)
        .joinToString()
}
