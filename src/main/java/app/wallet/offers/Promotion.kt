package app.wallet.offers

import org.joda.time.DateTime

/** An offer of the user's wallet as the wallet and the basket's coupon list show it. */
data class Promotion(
    val locked: Boolean,
    val id: Long,
    val imageURL: String,
    val name: String,
    val description: String,
    var activation: DateTime? = null,
    val expiration: DateTime,
    val terms: String,
    val inStoreCode: String,
    val hasBeenViewed: Boolean
) {
    val offerId: Long get() = id
    val imageUrl: String get() = imageURL
    val title: String get() = name
    val expiryDate: DateTime get() = expiration
    val offerTerms: String get() = terms
    val offerBarcode: String get() = inStoreCode
    val code: String get() = inStoreCode
    val isExpired: Boolean get() = expiration.isBeforeNow
}
