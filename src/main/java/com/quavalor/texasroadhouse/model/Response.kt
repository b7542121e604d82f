/*
 * Customer profile payload whose payments list stays null when the JSON has no Payments key.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Response(
    @Expose @SerializedName("\$id") val `$id`: String? = "",
    val CPSCompanyCode: String = "",
    val CPSCompanyID: String = "",
    val CustomerProfileId: String = "",
    @SerializedName("Payments") val payments: List<Payment>? = null
)
