/*
 * Holds a delivery address; its Builder fills only street, city and postal code, leaving id zero
 * and building, phone and instructions empty.
 */
package model

import app.location.DeliveryAddress

/** A delivery address put together from a geocoded place: street, city and postal code. */
data class DefaultAddress(
    override val streetAddress: String,
    override val city: String,
    override val zipCode: String,
    override val id: Long = 0,
    override val building: String = "",
    override val phoneNumber: String = "",
    override val specialInstructions: String = "",
) : DeliveryAddress {

    /**
     * Each setter returns the builder so calls chain; a field not set before build() stays an
     * empty string.
     */
    class Builder {
        private var street = ""
        private var city = ""
        private var postalCode = ""

        fun setStreet(street: String) = apply { this.street = street }

        fun setCity(city: String) = apply { this.city = city }

        fun setPostalCode(postalCode: String) = apply { this.postalCode = postalCode }

        fun build() = DefaultAddress(street, city, postalCode)
    }
}
