/*
 * Holds one order line item as Gson reads or writes it, with every property nullable and
 * defaulting to null, so a key absent from the JSON leaves its property null.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FailedItem(
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = null,
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val CompId: Int? = null,
    @SerializedName("CompValue") val compValue: Double? = null,
    @SerializedName("ExtendedPrice") val extendedPrice: Double? = null,
    @SerializedName("ItemOrderingMode") val itemOrderingMode: Int? = null,
    val LineItemNumber: Int? = null,
    @SerializedName("MenuItemId") val menuItemId: Int? = null,
    @SerializedName("Modifiers") val modifiers: List<ModifiersOrder>? = null,
    @SerializedName("Name") val name: String? = null,
    val NextModifierSequenceNumber: Int? = null,
    val PosItemId: Int? = null,
    @SerializedName("Quantity") val quantity: Int? = null,
    val RecipientName: String? = null,
    @SerializedName("SalesItemId") val salesItemId: Int? = null,
    val Section1Type: Int? = null,
    val Section2Type: Int? = null,
    val Section3Type: Int? = null,
    val Section4Type: Int? = null,
    val ShortDescription: String? = null,
    @SerializedName("SpecialInstructions") val specialInstructions: String? = null,
    val UnitPrice: Double? = null
)
