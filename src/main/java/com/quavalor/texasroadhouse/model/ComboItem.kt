/*
 * Gson-mapped combo entry holding promo ids, a price read from the JSON key "Price", and its sales
 * group line items.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComboItem(
    @Expose @SerializedName("\$id") var `$id`: String? = null,
    var PromoId: Int? = null,
    var PromoType: Int? = null,
    @SerializedName("Price") var price: Double? = null,
    var WebSalesGroupLineItems: List<WebSalesGroupLineItem>? = null
)
