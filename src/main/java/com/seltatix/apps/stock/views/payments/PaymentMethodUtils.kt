package com.seltatix.apps.stock.views.payments

import account.DatedRecord
import account.Record
import account.Reward

/**
 * Util object to help working with payment method classes easier
 */
object PaymentMethodUtils {

    /**
     * Get the last four digits of a credit card
     * @param record The DatedRecord CreditCard object
     */
    fun getLastFourDigits(record: DatedRecord): String = takeLastFourDigits(record)

    /**
     * Converts a Record object to its specific PaymentMethodType
     * @param record The Record to be mapped to a PaymentMethodType
     */
    fun getPaymentType(record: Record): PaymentMethodType = resolvePaymentType(record)

    /**
     * Keeps only the last four characters: "12345678" gives "5678". Tokens of four or fewer
     * characters, such as "123", are returned whole.
     */
    private fun takeLastFourDigits(record: DatedRecord): String {
        val token = record.token
        if (token.length > 4) {
            return token.substring(token.length.minus(4), token.length)
        }
        return token
    }

    /**
     * Reward is checked first, so a record that is both maps to GiftCard. Any other Record type
     * throws.
     */
    private fun resolvePaymentType(record: Record): PaymentMethodType {
        if (record is Reward) {
            return PaymentMethodType.GiftCard
        } else if (record is DatedRecord) {
            return PaymentMethodType.CreditCard
        } else {
            throw IllegalStateException("Unknown class $record")
        }
    }
}
