/*
 * Describes one payment entry in a request; Gson names each JSON key after its property, and
 * SerializedName keeps the capitalised keys for the camel-cased ones.
 */
package com.quavalor.texasroadhouse.model.requests

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so callers set only the fields their tender needs.
 */
data class PaymentMethod(
    var AccountNumber: String? = null,
    var CardNumberMasked: String? = null,
    var ExpirationDate: String? = null,
    var SecurityCode: String? = null,
    var ZipCode: String? = null,
    var AccountID: String? = null,
    var ProcessingType: Int? = null,
    var TenderName: String? = null,
    @SerializedName("PaymentMethod") var paymentMethod: Int? = null,
    var PaymentMethodType: Int? = null,
    @SerializedName("TipAmount") var tipAmount: String? = null,
    @SerializedName("Amount") val amount: Double? = null,
    val CardNumber: String? = null,
    val OrderOfProcess: Int? = null,
    val Pin: String? = ""
)
