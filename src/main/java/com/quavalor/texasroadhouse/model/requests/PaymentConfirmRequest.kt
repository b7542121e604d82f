package com.quavalor.texasroadhouse.model.requests

/**
 * Only FavoriteName has a default, so every other field must be passed explicitly.
 */
data class PaymentConfirmRequest(
    val PaymentMethods: List<PaymentMethod>,
    val SendEmail: Boolean,
    val SpecialInstructions: String,
    val FavoriteName: String? = null,
    val UpdateTimeDisabled: Boolean,
    val ASAPDeliveryTimeEnabled: Boolean
)
