package com.quavalor.texasroadhouse.model.requests

/**
 * Every field is nullable and defaults to null, so callers may set any subset.
 */
data class LineItem(
    val ItemLineNumber: Int? = null,
    val EnablePriceOverride: Boolean? = null,
    val ItemOrderingMode: Int? = null,
    val MenuItemId: Int? = null,
    val Modifiers: List<Modifiers>? = null,
    val Quantity: Int? = null,
    val SalesItemId: Int? = null,
    val SpecialInstructions: String? = null,
    val UnitPriceOverride: Double? = null,
)
