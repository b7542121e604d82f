/*
 * Holds the reply to an order submission as Gson reads it from JSON. Every property is nullable,
 * so a reply may lack any key.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmitOrderResponse (
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val AmountDueAtSite: Double? = null,
    val ErrorCode: Int? = null,
    @SerializedName("ErrorMessage") val errorMessage: String? = null,
    val FailedItems: List<FailedItem>? = null,
    val FailedModifiers: List<FailedModifier>? = null,
    val FinancialSummary: FinancialSummary? = null,
    val HasFailedItems: Boolean? = null,
    val LoyaltyResultCode: Int? = null,
    val Order: Order? = null,
    @SerializedName("OrderId") val orderId: Int? = null,
    val ResultCode: Int? = null,
    @SerializedName("Errors") val errors: List<Error>?
)
