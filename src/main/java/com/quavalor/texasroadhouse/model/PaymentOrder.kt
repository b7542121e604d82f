/*
 * Maps one payment record of an order to and from JSON with Gson. Every property is nullable and
 * defaults to null, so a key missing from the JSON leaves its property null. Properties with
 * SerializedName bind capitalized JSON keys to camelCase names, while the rest use their own
 * capitalized names as keys.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The key "\$id" escapes the dollar so Kotlin reads the literal $id key rather than a string
 * template; Expose on it matters only to a Gson built to honor that annotation.
 */
data class PaymentOrder(
        @Expose
        @SerializedName("\$id")
        var `$id`: String? = null,

        @SerializedName("OrderId") var orderId: Int? = null,
        @SerializedName("SiteId") var siteId: Int? = null,
        @SerializedName("Type") var type: Int? = null,
        @SerializedName("CardType") var cardType: Int? = null,
        var OrderOfProcessing: Int? = null,
        @SerializedName("Status") var status: Int? = null,
        var MaskedCardNumber: String? = null,
        @SerializedName("Amount") var amount: Double? = null,
        var PaymentResponse: Int? = null,
        var PaymentReference: String? = null,
        var PaymentReferenceNumber: String? = null,
        var PaymentAuthCode: String? = null,
        var PaymentCancelReference: String? = null,
        var PaymentCancelReferenceNumber: String? = null,
        var PaymentCancelResponse: Int? = null,
        var PaymentAuthorizationTimestamp: String? = null,
        var PaymentCancellationTimestamp: String? = null,
        var LastModifiedTimestamp: String? = null,
        var IsCancelAttempted: Boolean? = null,
        var ProcessingType: Int? = null,
        var P2PECombo: Int? = null
)
