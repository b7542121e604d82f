/*
 * Confirms a payment as a JSON body through Gson, carrying the payment methods along with email,
 * timing and special-instruction settings.
 */
package com.quavalor.texasroadhouse.model.requests

import com.google.gson.annotations.SerializedName

data class PaymentConfirmRequest(
    val PaymentMethods: List<PaymentMethod>,
    val SendEmail: Boolean,
    @SerializedName("SpecialInstructions") val specialInstructions: String,
    val FavoriteName: String? = null,
    val UpdateTimeDisabled: Boolean,
    val ASAPDeliveryTimeEnabled: Boolean
)
