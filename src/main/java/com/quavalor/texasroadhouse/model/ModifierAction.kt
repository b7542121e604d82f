/*
 * Holds one modifier action's numeric code, modifier code id and names, plus $id and $ref strings
 * read from JSON.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The backslash keeps Kotlin from reading $id and $ref as string templates.
 */
@Parcelize
data class ModifierAction(
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = "",
    @SerializedName("\$ref")
    @Expose
    var `$ref`: String? = "",
    @SerializedName("Action") val action: Int,
    @SerializedName("DisplayName") val displayName: String,
    val ModCodeId: Int,
    @SerializedName("Name") val name: String
) : Parcelable
