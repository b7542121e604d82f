/*
 * The product that a recommendation card shows; its name and image URL may be null.
 */
package app.location

interface Product2 {
    val productId: Long
    val name: String?
    val cost: Double
    val imageUrl: String?
}
