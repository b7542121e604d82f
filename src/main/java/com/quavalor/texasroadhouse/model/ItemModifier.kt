/*
 * Gson-mapped, parcelable modifier record carrying price, caloric value, weight, an action code
 * and its owning group id.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ItemModifier(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = "",
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = "",
    @SerializedName("CaloricValue") val caloricValue: Double,
    @SerializedName("ModifierAction") val modifierAction: Int,
    @SerializedName("ModifierGroupId") val modifierGroupId: Int,
    @SerializedName("Price") val price: Double,
    val SalesItemModifierId: Int,
    @SerializedName("Weight") val weight: Int
) : Parcelable
