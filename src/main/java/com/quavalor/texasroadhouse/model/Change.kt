/*
 * Holds a Price amount between Start and End strings, read from JSON by Gson, with $id and $ref
 * keys, and passable between Android components as a Parcelable.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Change(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = "",
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = "",
    val End: String,
    @SerializedName("Price") val price: Double,
    val Start: String
) : Parcelable
