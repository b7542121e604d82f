/*
 * Describes a payment entry in which every field except tipAmount is required and fixed once
 * built; SerializedName keeps capitalised JSON keys for Gson.
 */
package com.quavalor.texasroadhouse.model.requests

import com.google.gson.annotations.SerializedName

data class PaymentMethodGC(
    @SerializedName("Amount") val amount: Double,
    val CardNumber: String,
    val OrderOfProcess: Int,
    @SerializedName("PaymentMethod") val paymentMethod: Int,
    val PaymentMethodType: Int,
    val Pin: String,
    @SerializedName("TipAmount") var tipAmount: String?
)
