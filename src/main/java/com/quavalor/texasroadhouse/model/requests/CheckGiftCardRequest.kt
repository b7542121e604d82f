/*
 * Gift card lookup by card number and site id, with an optional pin.
 */
package com.quavalor.texasroadhouse.model.requests

data class CheckGiftCardRequest(
    val cardnumber: String,
    val pin: String = "",
    val siteid: Int,
)
