/*
 * Order request body for Gson; every field maps to a capitalized JSON key through its annotation
 * or its own capitalized property name.
 */
package com.quavalor.texasroadhouse.model.requests

import com.google.gson.annotations.SerializedName

import com.quavalor.texasroadhouse.model.Customer

/**
 * Every field defaults to null; the last two are var and can be set after construction.
 */
data class PutOrderRequest(
  val Customer: Customer? = null,
  @SerializedName("LineItems") val lineItems: List<LineItem>? = null,
  @SerializedName("MenuId") val menuId: Int? = null,
  @SerializedName("OrderId") val orderId: Int? = null,
  val OrderMode: Int? = null,
  val OrderSource: Int? = null,
  val PaymentMode: Int? = null,
  @SerializedName("PromiseDateTime") val promiseDateTime: String? = null,
  @SerializedName("SiteId") val siteId: Int? = null,
  @SerializedName("SpecialInstructions") var specialInstructions: String? = null,
  var LoyaltyNumber: String? = null
)
