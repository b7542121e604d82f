/*
 * Groups six required, non-null values for a receipt order submission request.
 */
package com.quavalor.texasroadhouse.model.requests

data class ReceiptSubmitOrderRequest(
  val appkey: String,
  val auth_token: String,
  val ao_id: String,
  val order_id: Int,
  val loyalty: Int,
  val register_device_type: String
)
