/*
 * Pairs a product name with a quantity in one value.
 */
package app.allevex

data class AddProductData(
    val productName: String,
    val quantity: Int
)
