package com.quavalor.texasroadhouse.model.requests

import com.quavalor.texasroadhouse.model.Customer

/**
 * Every field defaults to null; only SpecialInstructions and LoyaltyNumber can be changed after
 * construction.
 */
data class PutOrderRequest(
  val Customer: Customer? = null,
  val LineItems: List<LineItem>? = null,
  val MenuId: Int? = null,
  val OrderId: Int? = null,
  val OrderMode: Int? = null,
  val OrderSource: Int? = null,
  val PaymentMode: Int? = null,
  val PromiseDateTime: String? = null,
  val SiteId: Int? = null,
  var SpecialInstructions: String? = null,
  var LoyaltyNumber: String? = null
)
