/*
 * Gson request model for an item modifier; the modifiers list nests further Modifiers, so
 * sub-modifiers can go to any depth.
 */
package com.quavalor.texasroadhouse.model.requests

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties serialize under their own capitalized names, and every field defaults to
 * null, which Gson leaves out by default.
 */
data class Modifiers(
    @SerializedName("Action") val action: Int? = null,
    @SerializedName("FreeQuantity") val freeQuantity: Int? = null,
    val IsOnEntireItem: Boolean? = null,
    val IsOnSection1: Boolean? = null,
    val IsOnSection2: Boolean? = null,
    @SerializedName("ItemOptionGroupId") val itemOptionGroupId: Int? = null,
    @SerializedName("Modifiers") val modifiers: List<Modifiers>? = null,
    @SerializedName("Quantity") val quantity: Int? = null,
    @SerializedName("SalesItemOptionId") val salesItemOptionId: Int? = null,
    val UnitPrice: Double? = null
)
