/*
 * Describes a time window on one day of the week, with start and end times kept as strings.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Restriction(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = "",
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = "",
    @SerializedName("DayOfWeek") val dayOfWeek: Int,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("StartTime") val startTime: String
) :
    Parcelable
