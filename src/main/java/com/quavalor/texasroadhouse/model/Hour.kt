/*
 * Describes one day's opening, closing and delivery windows, with times kept as strings. Gson
 * fills it from JSON, and Parcelize generates the Parcelable code.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Hour(
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = null,
    @SerializedName("ClosingTime") val closingTime: String? = null,
    @SerializedName("DayOfWeek") val dayOfWeek: Int? = null,
    val Delivery1End: String? = null,
    val Delivery1Start: String? = null,
    val Delivery2End: String? = null,
    val Delivery2Start: String? = null,
    @SerializedName("IsClosed") val isClosed: Boolean? = null,
    val IsClosedForDelivery: Boolean? = null,
    val OpeningTime: String? = null
): Parcelable
