/*
 * A custom name/value field that Gson can read, made Parcelable through Parcelize so it can travel
 * in Android bundles and intents.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomField(
    @Expose @SerializedName("\$id") var `$id`: String? = "",
    @Expose @SerializedName("\$ref") var `$ref`: String? = "",
    val name: String,
    @SerializedName("Value") val value: String
): Parcelable
