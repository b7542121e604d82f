/*
 * Holds one wait-quote row that Gson fills from the JSON keys named in SerializedName. It is
 * Parcelable, so it can be passed between Android components.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class WaitQuoteEntry(
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = "",

    @SerializedName("MaxPartySize") val maxPartySize: Int,
    @SerializedName("MaxQuote") val maxQuote: Int,
    @SerializedName("MinPartySize") val minPartySize: Int,
    @SerializedName("MinQuote") val minQuote: Int,
    val Override: Int,
    @SerializedName("SiteOverride") var siteOverride: Int
) : Parcelable
