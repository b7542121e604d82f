package app.location

import org.joda.time.LocalDate

/** A payment card saved on the user's account. */
interface PaymentAccount {
    val id: String
    val expiration: LocalDate
    val cardSuffix: String
    val cardBrand: CardBrandInfo
}
