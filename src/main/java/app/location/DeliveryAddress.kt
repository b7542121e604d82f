/*
 * A delivery address keyed by a numeric id; every text part is non-null.
 */
package app.location

interface DeliveryAddress {
    val id: Long
    val building: String
    val streetAddress: String
    val city: String
    val zipCode: String
    val phoneNumber: String
    val specialInstructions: String
}
