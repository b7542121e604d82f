/*
 * Carries a bill-payment outcome: billed amount and price, message, status.
 */
package com.quavalor.texasroadhouse.model

data class PayYourBillResponse(
    val amount_billed: Int,
    val billed_price: Double,
    val message: String,
    val status: Boolean
)
