package giftcards

import account.Record

/** A gift card that the ordering API accepted, with the balance it reported. */
data class GiftCardData(
    val cardNumber: String,
    val cardPin: String,
    val balance: Double,
    val rememberMe: Boolean
) : Record
