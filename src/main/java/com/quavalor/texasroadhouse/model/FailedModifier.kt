/*
 * Describes one modifier entry that Gson reads from or writes to JSON, with its price, quantity,
 * section flags and a nested ModifiersOrder list. A property without @SerializedName uses its own
 * name as the JSON key, so SequenceNumber maps to "SequenceNumber".
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field except modifiers is nullable, so any key missing from the JSON leaves that property
 * null.
 */
data class FailedModifier (
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = null,
    var SequenceNumber: Int? = null,
    @SerializedName("ItemOptionGroupId") var itemOptionGroupId: Int? = null,
    @SerializedName("SalesItemOptionId") var salesItemOptionId: Int? = null,
    var ItemLineNumber: Int? = null,
    var ParentSequenceNumber: Int? = null,
    @SerializedName("Quantity") var quantity: Int? = null,
    var IsOnEntireItem: Boolean? = null,
    var IsOnSection1: Boolean? = null,
    var IsOnSection2: Boolean? = null,
    var IsOnSection3: Boolean? = null,
    var IsOnSection4: Boolean? = null,
    @SerializedName("FreeQuantity") var freeQuantity: Int? = null,
    @SerializedName("Name") var name: String? = null,
    var UnitPrice: Double? = null,
    @SerializedName("ExtendedPrice") var extendedPrice: Double? = null,
    var PosModifierGroupId: Int? = null,
    var PosModifierId: Int? = null,
    @SerializedName("Status") var status: Int? = null,
    @SerializedName("Modifiers") val modifiers: MutableList<ModifiersOrder>
)
