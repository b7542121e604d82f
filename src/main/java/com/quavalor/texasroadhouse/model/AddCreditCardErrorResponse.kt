package com.quavalor.texasroadhouse.model

/**
 * $id is required, but Errors may be null when none are sent.
 */
data class AddCreditCardErrorResponse(
    val `$id`: String,
    val Errors: List<Error>? = null
) {
    data class Error(
        val `$id`: String? = null,
        val ErrorCode: Int? = null,
        val Message: String? = null
    )
}
