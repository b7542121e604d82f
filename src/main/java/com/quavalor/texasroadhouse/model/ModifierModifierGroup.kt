/*
 * Holds one modifier group entry that Gson fills from JSON and Android can pass between components
 * as a Parcelable; the JSON keys "$id", "$ref" and "ModifierGroupId" are mapped onto these
 * properties.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ModifierModifierGroup(
        @Expose
        @SerializedName("\$id")
        var `$id`: String? = "",
        @Expose
        @SerializedName("\$ref")
        var `$ref`: String? = "",
        val DivisionTag: String,
        val IsFourthSectionAllowed: Boolean,
        val IsHalfSectionAllowed: Boolean,
        val IsThirdSectionAllowed: Boolean,
        @SerializedName("ModifierGroupId") val modifierGroupId: Int? = null
) : Parcelable
