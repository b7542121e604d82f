/*
 * Plain holder for a receipt-submission reply: status, message, new receipt id and check totals.
 */
package com.quavalor.texasroadhouse.model

data class ReceiptSubmitOrderResponse(
        val status: Boolean,
        val message: String,
        val receipt_id: Int,
        val check_subtotal: Float,
        val check_total: Float,
        val tax: Float
)
