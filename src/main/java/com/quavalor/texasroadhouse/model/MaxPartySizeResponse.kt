/*
 * Carries a response about party-size limits as Gson-mapped Parcelable data, with advance-time
 * bounds, a result code and exception texts.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only `$id` is mutable and has a default, an empty string; maxPartySize reads the JSON key
 * "MaxPartySize".
 */
@Parcelize
data class MaxPartySizeResponse(
        @Expose
        @SerializedName("\$id")
        var `$id`: String? = "",
        val Exception: String,
        val GmException: String,
        val MaxAdvanceTime: Int,
        @SerializedName("MaxPartySize") val maxPartySize: Int,
        val MinAdvanceTime: Int,
        val ResultCode: Int): Parcelable
