/*
 * Holds one named setting as a pair of name and value strings that Gson reads from JSON, and is
 * parcelable so it can pass between Android components.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SiteSetting(
        @Expose
        @SerializedName("\$id")
        var `$id`: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Value") val value: String? = null
) : Parcelable
