package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Field names match the JSON keys as written; "\$id" escapes Kotlin's string-template sign.
 */
@Parcelize
data class WaitQuoteEntry(
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = "",

    val MaxPartySize: Int,
    val MaxQuote: Int,
    val MinPartySize: Int,
    val MinQuote: Int,
    val Override: Int,
    var SiteOverride: Int
) : Parcelable
