package com.quavalor.texasroadhouse.model.requests

/**
 * Unlike PaymentMethod, every field is required and only TipAmount may be null or reassigned.
 */
data class PaymentMethodGC(
    val Amount: Double,
    val CardNumber: String,
    val OrderOfProcess: Int,
    val PaymentMethod: Int,
    val PaymentMethodType: Int,
    val Pin: String,
    var TipAmount: String?
)
