package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModifiersOrder(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    var SequenceNumber: Int? = null,
    var ItemOptionGroupId: Int? = null,
    var SalesItemOptionId: Int? = null,
    var Action: Int? = null,
    var DefaultAction: Int? = null,
    var ItemLineNumber: Int? = null,
    var ParentSequenceNumber: Int? = null,
    var Quantity: Int? = null,
    var IsOnEntireItem: Boolean? = null,
    var IsOnSection1: Boolean? = null,
    var IsOnSection2: Boolean? = null,
    var IsOnSection3: Boolean? = null,
    var IsOnSection4: Boolean? = null,
    var FreeQuantity: Int? = null,
    var Name: String? = null,
    var UnitPrice: Double? = null,
    var ExtendedPrice: Double? = null,
    var PosModifierGroupId: Int? = null,
    var PosModifierId: Int? = null,
    var Status: Int? = null,
    val Modifiers: MutableList<ModifiersOrder>
)
