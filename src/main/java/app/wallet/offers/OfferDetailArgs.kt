/*
 * Carries offer fields to a detail screen; id is private but still counts in equals and hashCode.
 */
package app.wallet.offers

data class OfferDetailArgs(
    private val id: String,
    val imageURL: String,
    val name: String,
    val description: String,
    val expiration: String,
    val terms: String,
    val inStoreCode: String
)
