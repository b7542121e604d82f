package com.quavalor.texasroadhouse.model

/**
 * Exception and GmException are Any, so they take whatever JSON shape Gson finds.
 */
data class WaitlistSeatingRequestResponse(
    val `$id`: String,
    val Exception: Any,
    val GmException: Any,
    val Requests: List<Request>,
    val ResultCode: Int
) {
    data class Request(
        val `$id`: String,
        val Description: String,
        val ID: Int,
        val SAType: Int,
        val Value: Int
    )
}
