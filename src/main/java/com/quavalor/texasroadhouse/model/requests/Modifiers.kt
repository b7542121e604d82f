package com.quavalor.texasroadhouse.model.requests

/**
 * Every field defaults to null, and Modifiers holds the same type, so modifiers can nest into a
 * tree.
 */
data class Modifiers(
    val Action: Int? = null,
    val FreeQuantity: Int? = null,
    val IsOnEntireItem: Boolean? = null,
    val IsOnSection1: Boolean? = null,
    val IsOnSection2: Boolean? = null,
    val ItemOptionGroupId: Int? = null,
    val Modifiers: List<Modifiers>? = null,
    val Quantity: Int? = null,
    val SalesItemOptionId: Int? = null,
    val UnitPrice: Double? = null
)
