/*
 * Holds a parsed stored value card reply, with balance, response and error codes and messages.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName are matched by Gson to JSON keys spelled exactly like the
 * capitalized property names.
 */
data class StoredValueCardResponse (
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = null,
    val CardBalance: Double? = null,
    val CardResponse: Int? = null,
    val ErrorCode: Int? = null,
    val IsSuccessful: Boolean,
    @SerializedName("Message") val message: String? = null,
    val WarningMessage: String? = null
)
