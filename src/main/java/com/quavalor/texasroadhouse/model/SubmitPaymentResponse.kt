/*
 * Holds the reply to a payment submission, read by Gson by key name.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

/**
 * These properties are non-null Kotlin types, yet Gson can still leave them null when a key is
 * missing.
 */
data class SubmitPaymentResponse (
    val ResultCode: Int,
    @SerializedName("OrderId") val orderId: Int,
    val Order: Order,
    val HasFailedItems: Boolean,
    val FailedItems: List<FailedItem>,
    val FailedModifiers: List<FailedModifier>,
    @SerializedName("ErrorMessage") val errorMessage: String,
    val ErrorCode: Int,
    val AmountDueAtSite: Float,
    val LoyaltyResultCode: Int
)
