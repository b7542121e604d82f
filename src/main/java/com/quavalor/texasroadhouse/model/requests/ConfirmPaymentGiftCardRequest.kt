/*
 * Carries a gift card payment confirmation, and only FavoriteName may be omitted because it
 * defaults to null.
 */
package com.quavalor.texasroadhouse.model.requests

data class ConfirmPaymentGiftCardRequest(
    val ASAPDeliveryTimeEnabled: Int,
    val ApplyStoredValue: Boolean,
    val PaymentMethods: List<PaymentMethodGC>,
    val FavoriteName: String? = null,
    val SendEmail: Boolean
)
