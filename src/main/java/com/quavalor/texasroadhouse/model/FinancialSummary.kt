package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * `$id` is mapped explicitly. Amounts are nullable, so absent keys stay null.
 */
data class FinancialSummary(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val DiscountsTotal: Double? = null,
    val Fees: Double? = null,
    val Subtotal: Double? = null,
    val Tax: Double? = null,
    val Tip: Double? = null,
    val Total: Double? = null
)
