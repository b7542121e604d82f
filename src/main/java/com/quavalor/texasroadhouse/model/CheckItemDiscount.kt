/*
 * Gson model of a discount on one check line, identified by ItemLineNumber and POS sales item or
 * modifier ids; every field is nullable.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckItemDiscount(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    var ItemLineNumber: Int? = null,
    var PosSalesItemId: Int? = null,
    var PosModifierId: Int? = null,
    @SerializedName("Discount") var discount: Double? = null,
    var DiscountedItemName: String? = null
)
