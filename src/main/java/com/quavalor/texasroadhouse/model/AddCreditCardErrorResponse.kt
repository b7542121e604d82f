/*
 * Gson model of an add-credit-card error body: Errors maps to errors, and all nested Error fields
 * are nullable with null defaults.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

data class AddCreditCardErrorResponse(
    val `$id`: String,
    @SerializedName("Errors") val errors: List<Error>? = null
) {
    data class Error(
        val `$id`: String? = null,
        val ErrorCode: Int? = null,
        @SerializedName("Message") val message: String? = null
    )
}
