/*
 * Holds money totals as nullable doubles that Gson fills from JSON keys such as "Subtotal" and
 * "DiscountsTotal".
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FinancialSummary(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val DiscountsTotal: Double? = null,
    val Fees: Double? = null,
    @SerializedName("Subtotal") val subtotal: Double? = null,
    @SerializedName("Tax") val tax: Double? = null,
    @SerializedName("Tip") val tip: Double? = null,
    @SerializedName("Total") val total: Double? = null
)
