/*
 * Payment info response whose defaults allow construction with no arguments, leaving response
 * null.
 */
package com.quavalor.texasroadhouse.model

data class UserPaymentInfoResponse(
    val message: String = "",
    val response: Response? = null,
    val status: Boolean = false
)
