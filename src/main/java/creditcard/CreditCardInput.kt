package creditcard

import account.Record
import billing.BillingAddress

/** A credit card as the add-card form hands it on: checked, with the number's formatting removed. */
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
) : Record
