/*
 * Wraps a reply's Errors array as a list of Error entries, possibly null.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

data class ErrorClass(
    val `$id`: String?,
    @SerializedName("Errors") val errors: List<Error>?
)
