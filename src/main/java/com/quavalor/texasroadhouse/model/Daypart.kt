/*
 * Describes one named daypart window with start and end times kept as raw strings, parsed from
 * JSON and made Parcelable.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Only $id is var; its key is escaped as "\$id" so Kotlin does not read it as a string template.
 */
@Parcelize
data class Daypart(

        @SerializedName(value = "\$id")
        @Expose
        var `$id`: String? = null,
        val DaypartPosId: Int? = null,
        val DesignId: Int? = null,
        @SerializedName("EndTime") val endTime: String? = null,
        @SerializedName("Name") val name: String? = null,
        @SerializedName("StartTime") val startTime: String? = null): Parcelable
