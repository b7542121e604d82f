/*
 * Holds one line item of a web sales group, mapped to and from JSON by Gson.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; the Kotlin field salesItemId maps to the JSON key
 * SalesItemId.
 */
data class WebSalesGroupLineItem(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    var WebSalesGroupId: Int? = null,
    var LineItemNumber: Int? = null,
    var GroupLineId: Int? = null,
    var MenuItemName: String? = null,
    @SerializedName("SalesItemId") var salesItemId: Int? = null,
)
