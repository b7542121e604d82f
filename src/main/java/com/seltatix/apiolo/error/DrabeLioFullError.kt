/*
 * Gson model of the nested full error, keeping its per-field errors as a raw JsonObject.
 */
package com.seltatix.apiolo.error

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class DrabeLioFullError(
    @SerializedName("errors")
    val errors: JsonObject,
    @SerializedName("status_code")
    private val statusCode: Int,
    @SerializedName("message")
    private val message: String
)
