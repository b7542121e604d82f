/*
 * Holds one named daypart from JSON as Parcelable data, with a start and an end time string for
 * each day of the week and the daypart and design ids it belongs to.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The escaped `$id` and `$ref` names map to the JSON keys "$id" and "$ref"; every property
 * defaults to null, so any key absent from the JSON stays null.
 */
@Parcelize
data class ManualDaypart(
        @Expose
        @SerializedName("\$id")
        var `$id`: String? = null,
        @Expose
        @SerializedName("\$ref")
        var `$ref`: String? = null,
        val DaypartId: Int? = null,
        val DesignId: Int? = null,
        val FriEnd: String? = null,
        val FriStart: String? = null,
        val MonEnd: String? = null,
        val MonStart: String? = null,
        @SerializedName("Name") val name: String? = null,
        val SatEnd: String? = null,
        val SatStart: String? = null,
        val SunEnd: String? = null,
        val SunStart: String? = null,
        val ThuEnd: String? = null,
        val ThuStart: String? = null,
        val TueEnd: String? = null,
        val TueStart: String? = null,
        val WedEnd: String? = null,
        val WedStart: String? = null): Parcelable
