/*
 * Holds one menu sales item as read from JSON by Gson and passed between Android components as a
 * Parcelable. Keys named by @SerializedName map to camel-case properties, and the unannotated
 * properties such as CategoryName and discountPrice match JSON keys spelled exactly as the
 * property.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SalesItem(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = null,
    @SerializedName("BaseImageName") val baseImageName: String? = null,
    @SerializedName("CaloricValue") val caloricValue: Int? = null,
    val CategoryName: String? = null,
    val CustomFields: List<CustomField>? = null,
    @SerializedName("DefaultOptions") val defaultOptions: List<DefaultOption>? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("DiscountName") val discountName: String? = null,
    val discountPrice: Double? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("ExternalReferenceId") val externalReferenceId: Int? = null,
    val FreeModifierCount: Int? = null,
    val GroupDetailName: String? = null,
    val IncludedModifierCount: Int? = null,
    val IsAvailable: Boolean? = null,
    @SerializedName("IsVisible") val isVisible: Boolean? = null,
    val ItemOptionSetId: Int? = null,
    @SerializedName("ModifierGroups") val modifierGroups: List<Int>? = null,
    @SerializedName("Name") var name: String? = null,
    val POSItemId: Int? = null,
    @SerializedName("Price") val price: Double? = null,
    val PriceChanges: PriceChanges? = null,
    @SerializedName("SalesItemId") var salesItemId: Int? = null,
    val ShortDescription: String? = null,
    @SerializedName("CompValue") var compValue: Double? = null
) : Parcelable
