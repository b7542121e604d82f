/*
 * Wraps a wait-quote API reply, with its result code, exception text and the nested WaitQuote, and
 * is Parcelable.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class WaitQuoteResponse(
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = "",

    val Exception: String,
    val GmException: String,
    val ResultCode: Int,
    @SerializedName("WaitQuote") val waitQuote: WaitQuote
) : Parcelable
