package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only $ref and $id carry explicit JSON names; every other key must match its property name
 * exactly, including case, so renaming a property breaks parsing. Absent keys stay null.
 */
data class FailedItem(
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = null,
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val CompId: Int? = null,
    val CompValue: Double? = null,
    val ExtendedPrice: Double? = null,
    val ItemOrderingMode: Int? = null,
    val LineItemNumber: Int? = null,
    val MenuItemId: Int? = null,
    val Modifiers: List<ModifiersOrder>? = null,
    val Name: String? = null,
    val NextModifierSequenceNumber: Int? = null,
    val PosItemId: Int? = null,
    val Quantity: Int? = null,
    val RecipientName: String? = null,
    val SalesItemId: Int? = null,
    val Section1Type: Int? = null,
    val Section2Type: Int? = null,
    val Section3Type: Int? = null,
    val Section4Type: Int? = null,
    val ShortDescription: String? = null,
    val SpecialInstructions: String? = null,
    val UnitPrice: Double? = null
)
