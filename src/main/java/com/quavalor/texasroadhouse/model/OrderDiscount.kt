/*
 * Holds one order discount for Gson JSON mapping, with the "$id" and "Amount" JSON keys bound to
 * the `$id` and amount properties.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so keys absent from the JSON stay null.
 */
data class OrderDiscount(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    var ItemLineNumber: Int? = null,
    var DiscountId: Int? = null,
    var DiscountType: Int? = null,
    @SerializedName("Amount") var amount: Double? = null,
    var DiscountStatus: Int? = null,
    var DiscountIndex:Int? = null,
    var DiscountSource:Int? = null
)
