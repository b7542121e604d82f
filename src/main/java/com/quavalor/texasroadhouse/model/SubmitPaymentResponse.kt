package com.quavalor.texasroadhouse.model

/**
 * Every field is required and non-null. AmountDueAtSite is a Float here but a Double in
 * SubmitOrderResponse.
 */
data class SubmitPaymentResponse (
    val ResultCode: Int,
    val OrderId: Int,
    val Order: Order,
    val HasFailedItems: Boolean,
    val FailedItems: List<FailedItem>,
    val FailedModifiers: List<FailedModifier>,
    val ErrorMessage: String,
    val ErrorCode: Int,
    val AmountDueAtSite: Float,
    val LoyaltyResultCode: Int
)
