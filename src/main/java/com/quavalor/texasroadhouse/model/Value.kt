/*
 * Gson-mapped record with an id read from the "$id" key, a carry-over flag and an optional "Time"
 * string.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Value(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = "",
    val IsCarryOver: Boolean, @SerializedName("Time") val time: String? = null
)
