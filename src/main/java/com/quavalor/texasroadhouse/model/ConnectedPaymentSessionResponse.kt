package com.quavalor.texasroadhouse.model

/**
 * Data holder for a payment session reply: status flag, message, notice text and url.
 */
data class ConnectedPaymentSessionResponse(
    val message: String,
    val status: Boolean,
    val url: String,
    val notice: String
)
