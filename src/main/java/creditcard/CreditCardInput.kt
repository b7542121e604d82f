package creditcard

import account.DatedRecord
import billing.BillingAddress
import org.joda.time.LocalDate

/**
 * A credit card as the add-card form hands it on: checked, with the number's formatting removed.
 * As a saved payment method its token is the number and its date the first day of the expiry
 * month.
 */
data class CreditCardInput(
    val cardNumber: String,
    val cardType: String,
    val expiryMonth: Int,
    val expiryYear: Int,
    val cvvCode: String,
    val zipCode: String,
    val nickname: String,
    val saveLater: Boolean,
    val billingAddress: BillingAddress?
) : DatedRecord {
    override fun getToken(): String = cardNumber

    override fun getTimestamp(): LocalDate = LocalDate(expiryYear, expiryMonth, 1)
}
