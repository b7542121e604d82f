package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentOrder(
        @Expose
        @SerializedName("\$id")
        var `$id`: String? = null,

        var OrderId: Int? = null,
        var SiteId: Int? = null,
        var Type: Int? = null,
        var CardType: Int? = null,
        var OrderOfProcessing: Int? = null,
        var Status: Int? = null,
        var MaskedCardNumber: String? = null,
        var Amount: Double? = null,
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
