/*
 * Holds the reply to deleting a connected payment: a status flag plus two messages.
 */
package com.quavalor.texasroadhouse.model.requests

data class DeleteConnectedPaymentResponse(
    val message: String,
    val status: Boolean,
    val notice: String
)
