/*
 * Gson model of an error response body: a nested full error, an optional message, a num and a
 * code.
 */
package com.seltatix.apiolo.error

import com.google.gson.annotations.SerializedName

data class DrabeLioError(
    @SerializedName("full_error")
    val fullError: DrabeLioFullError?,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("code")
    private val code: Int = 0
)
