/*
 * Holds one order as Gson reads and writes it as JSON. It covers line items, combo items,
 * payments, discounts, comps, loyalty rewards, the customer and the money totals. Every field is
 * nullable and defaults to null except `basket`, which starts as an empty list. Fields without an
 * annotation match JSON keys by their exact Kotlin names, while the camelCase fields use
 * @SerializedName to keep the PascalCase keys.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Order (

    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val BalanceDueAmount: Double? = null,
    val ComboItems: List<ComboItem>? = null,
    val CompId: Int? = null,
    val CompName: String? = null,
    @SerializedName("CompValue") val compValue: Double? = null,
    val CreationDateTime: String? = null,
    val Customer: Customer? = null,
    val DeliveryFeeAmount: Double? = null,
    val DesignId: Int? = null,
    val Destination: Int? = null,
    val DiscountTotal: Double? = null,
    val ExternalOrderId: String? = null,
    val HumanReadableSubmitOrderNumber: Int? = null,
    val IsFailover: Boolean? = null,
    val LastModifiedTimestamp: String? = null,
    @SerializedName("LineItems") val lineItems: List<LineItem>? = null,
    val LoyaltyCardNumber: String? = null,
    val LoyaltyRewards: List<LoyaltyReward>? = null,
    @SerializedName("MenuId") val menuId: Int? = null,
    val NextItemLineNumber: Int? = null,
    val NextOrderOfProcessing: Int? = null,
    val OrderDiscounts: List<OrderDiscount>? = null,
    @SerializedName("OrderId") val orderId: Int? = null,
    val OrderMode: Int? = null,
    val OrderSource: Int? = null,
    val PaymentAmount: Double? = null,
    val PaymentMode: Int? = null,
    @SerializedName("Payments") val payments: List<PaymentOrder>? = null,
    @SerializedName("PromiseDateTime") val promiseDateTime: String? = null,
    val ReferenceNumber: Int? = null,
    val SVCAmount: Double? = null,
    @SerializedName("SiteId") val siteId: Int? = null,
    val SiteNotes: String? = null,
    @SerializedName("SpecialInstructions") val specialInstructions: String? = null,
    @SerializedName("Status") val status: Int? = null,
    @SerializedName("SubTotalAmount") val subTotalAmount: Double? = null,
    val SubmitCommandId: String? = null,
    val SubmitMessage: String? = null,
    val SubmitOrderId: Int? = null,
    val SubmitOrderNumber: Int? = null,
    @SerializedName("TaxAmount") val taxAmount: Double? = null,
    val TaxJurisdictionId: Int? = null,
    @SerializedName("TipAmount") val tipAmount: Double? = null,
    @SerializedName("TotalAmount") val totalAmount: Double? = null,
    val AppliedComps: List<AppliedComp>? = null,
    var basket: ArrayList<BasketItem> = ArrayList(),
    @SerializedName("SavedOrderId") val savedOrderId: Int? = null
)
