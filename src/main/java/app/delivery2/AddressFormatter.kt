/*
 * Joins the building, street, city and zip code, in that order, into one comma-separated line,
 * leaving out any part that isEmptyOrNullString flags.
 */
package app.delivery2

import app.checkout.order.isEmptyOrNullString
import app.location.DeliveryAddress

object AddressFormatter {
    fun formatAddress(address: DeliveryAddress): String = with(address) {
        listOf(building, streetAddress, city, zipCode)
            .filterNot { it.isEmptyOrNullString }
            .joinToString()
    }
}
