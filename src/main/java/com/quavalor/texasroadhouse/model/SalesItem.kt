package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Un-annotated properties map to JSON keys by their exact names, so renaming one changes its key.
 * "\$id" and "\$ref" escape Kotlin templates to give literal "$id" and "$ref" keys. Absent keys
 * stay null.
 */
@Parcelize
data class SalesItem(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = null,
    val BaseImageName: String? = null,
    val CaloricValue: Int? = null,
    val CategoryName: String? = null,
    val CustomFields: List<CustomField>? = null,
    val DefaultOptions: List<DefaultOption>? = null,
    val Description: String? = null,
    val DiscountName: String? = null,
    val DiscountPrice: Double? = null,
    val DisplayName: String? = null,
    val ExternalReferenceId: Int? = null,
    val FreeModifierCount: Int? = null,
    val GroupDetailName: String? = null,
    val IncludedModifierCount: Int? = null,
    val IsAvailable: Boolean? = null,
    val IsVisible: Boolean? = null,
    val ItemOptionSetId: Int? = null,
    val ModifierGroups: List<Int>? = null,
    var Name: String? = null,
    val POSItemId: Int? = null,
    val Price: Double? = null,
    val PriceChanges: PriceChanges? = null,
    var SalesItemId: Int? = null,
    val ShortDescription: String? = null,
    var CompValue: Double? = null
) : Parcelable
