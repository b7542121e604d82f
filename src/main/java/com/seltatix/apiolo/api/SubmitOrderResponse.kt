/*
 * Holds an order record parsed from JSON. Each property is bound to its JSON key by a Gson
 * @SerializedName annotation, so a Kotlin property can be renamed without changing the key it
 * reads. Nested objects map to CustomField, OloDeliveryAddress, OloFee, Product and
 * DrabeLioOrderResponse. Several loosely shaped parts are kept as Any, so their structure is not
 * fixed here.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor property.
 * Properties from iseditable onward are var and can be reassigned after parsing, while the val
 * ones cannot and need copy. Fields typed Any or List<Any> take whatever JSON shape arrives, so
 * readers must check and cast them.
 */
data class SubmitOrderResponse
    (
    @SerializedName("arrivalstatus") val arrivalstatus: String? = null,
    @SerializedName("billingaccountid") val billingaccountid: String? = null,
    @SerializedName("billingaccountids") val billingaccountids: Any? = null,
    @SerializedName("contextualpricing") val contextualpricing: Any? = null,
    @SerializedName("customerhandoffcharge") val customerhandoffcharge: Double,
    @SerializedName("customfields") val customfields: List<CustomField> = emptyList(),
    @SerializedName("deliveryaddress") val deliveryaddress: OloDeliveryAddress? = null,
    @SerializedName("deliverymode") val deliverymode: String? = null,
    @SerializedName("discount") val discount: Double,
    @SerializedName("discounts") val discounts: List<Any>? = null,
    @SerializedName("donations") val donations: List<Any> = emptyList(),
    @SerializedName("fees") val fees: List<OloFee> = emptyList(),
    @SerializedName("id") val id: String,
    @SerializedName("iseditable") var iseditable: Boolean,
    @SerializedName("oloid") var oloid: String,
    @SerializedName("onpremisedetails") var onpremisedetails: Any? = null,
    @SerializedName("orderref") var orderref: String? = null,
    @SerializedName("products") var products: List<Product> = emptyList(),
    @SerializedName("readytime") var readytime: String? = null,
    @SerializedName("salestax") var salestax: Double,
    @SerializedName("status") var status: String,
    @SerializedName("subtotal") var subtotal: Double,
    @SerializedName("taxes") var taxes: List<Any> = emptyList(),
    @SerializedName("timemode") var timemode: String? = null,
    @SerializedName("timeplaced") var timeplaced: String? = null,
    @SerializedName("tip") var tip: Double,
    @SerializedName("total") var total: Double,
    @SerializedName("totaldonations") var totaldonations: Double,
    @SerializedName("totalfees") var totalfees: Double,
    @SerializedName("trackingeventsubscriptionid") var trackingeventsubscriptionid: Any? = null,
    @SerializedName("vendorextref") var vendorextref: String? = null,
    @SerializedName("vendorid") var vendorid: Long,
    @SerializedName("vendorname") var vendorname: String? = null,
    @SerializedName("drabelio") val drabelio: DrabeLioOrderResponse? = null
)
