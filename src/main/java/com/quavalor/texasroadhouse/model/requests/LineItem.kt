/*
 * Describes one order line item where every field is nullable with a null default, so callers set
 * only the parts they need.
 */
package com.quavalor.texasroadhouse.model.requests

import com.google.gson.annotations.SerializedName

data class LineItem(
    val ItemLineNumber: Int? = null,
    val EnablePriceOverride: Boolean? = null,
    @SerializedName("ItemOrderingMode") val itemOrderingMode: Int? = null,
    @SerializedName("MenuItemId") val menuItemId: Int? = null,
    @SerializedName("Modifiers") val modifiers: List<Modifiers>? = null,
    @SerializedName("Quantity") val quantity: Int? = null,
    @SerializedName("SalesItemId") val salesItemId: Int? = null,
    @SerializedName("SpecialInstructions") val specialInstructions: String? = null,
    val UnitPriceOverride: Double? = null,
)
