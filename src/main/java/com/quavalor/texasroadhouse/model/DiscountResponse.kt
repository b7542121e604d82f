/*
 * Holds a discount request's JSON reply: an optional rejection code, financial summary and order,
 * each null when absent.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiscountResponse (

	@SerializedName("\$id") @Expose var `$id` : String? = null,
	val CouponRejectionReason : Int? = null,
	val FinancialSummary: FinancialSummary? = null,
	val Order: Order? = null
)
