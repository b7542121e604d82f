/*
 * An address is complete only when its street, city and zip code are all non-empty; the building
 * is not checked.
 */
package app.delivery2

import app.location.DeliveryAddress

fun DeliveryAddress.isComplete(): Boolean {
    return streetAddress.isNotEmpty()
            && city.isNotEmpty()
            && zipCode.isNotEmpty()
}
