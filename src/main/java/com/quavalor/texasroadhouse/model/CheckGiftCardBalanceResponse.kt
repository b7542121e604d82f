/*
 * Gson model of a gift card balance reply: a "$id" key and a nested StoredValueCardResponse, both
 * nullable.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckGiftCardBalanceResponse(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val StoredValueCardResponse: StoredValueCardResponse? = null
)
