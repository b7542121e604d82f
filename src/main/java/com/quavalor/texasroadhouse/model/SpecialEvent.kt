/*
 * Describes a special event's schedule as Gson reads it from JSON: a name, dates, opening and
 * closing times, two delivery windows and closed flags, all kept as unparsed strings or nullable
 * values.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpecialEvent(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = null,
    @SerializedName("ClosingTime") val closingTime: String? = null,
    val Delivery1End: String? = null,
    val Delivery1Start: String? = null,
    val Delivery2End: String? = null,
    val Delivery2Start: String? = null,
    @SerializedName("IsClosed") val isClosed: Boolean? = null,
    val IsClosedDelivery: Boolean? = null,
    val IsCompanyWide: Boolean? = null,
    @SerializedName("Name") val name: String? = null,
    val OpeningTime: String? = null,
    @SerializedName("SpecialEventEndDate") val specialEventEndDate: String? = null,
    val SpecialEventId: Int? = null,
    @SerializedName("SpecialEventPurpose") val specialEventPurpose: String? = null,
    @SerializedName("SpecialEventStartDate") val specialEventStartDate: String? = null
) : Parcelable
