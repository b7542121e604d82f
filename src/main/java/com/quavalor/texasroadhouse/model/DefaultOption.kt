/*
 * Holds one default modifier choice for an item option set, filled from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DefaultOption (
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = "",

    @SerializedName("\$ref")
    @Expose
    var `$ref`: String? = "",

    @SerializedName("DefaultQuantity") val defaultQuantity: Int,
    val DefaultReason: Int?,
    val ItemOptionSetId: Int,
    @SerializedName("ModifierAction") val modifierAction: Int,
    @SerializedName("ModifierGroupId") val modifierGroupId: Int,
    @SerializedName("ModifierId") val modifierId: Int
) : Parcelable
