/*
 * Holds one menu item read from JSON with Gson and passed between Android components as a
 * Parcelable. Every property is nullable and defaults to null, so keys missing from the JSON stay
 * null.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MenuItem(
    @SerializedName("BaseImageName") val baseImageName: String? = null,
    @SerializedName("CaloricServingUnit") val caloricServingUnit: String? = null,
    @SerializedName("CaloricValue") val caloricValue: Int? = null,
    val DaysOfWeekAvailable: List<Int>? = null,
    val DefaultItemId: Int? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("ExternalReferenceId") val externalReferenceId: Int? = null,
    val Icons: List<String>? = null,
    @SerializedName("IsVisible") val isVisible: Boolean? = null,
    @SerializedName("ItemOrderingMode") var itemOrderingMode: Int? = null,
    @SerializedName("MenuItemId") var menuItemId: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Price") val price: Double? = null,
    val PriceChanges: PriceChanges? = null,
    val PromoId: Int? = null,
    val SalesGroups: List<SalesGroup>? = null,
    @SerializedName("SalesItemIds") val salesItemIds: List<Int>? = null,
    @SerializedName("Type") val type: String? = null
): Parcelable
