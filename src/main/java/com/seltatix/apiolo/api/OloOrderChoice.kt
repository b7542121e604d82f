/*
 * Gson-mapped JSON item naming one chosen option and its quantity.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

data class OloOrderChoice(
    @SerializedName("name")
    val name: String,
    @SerializedName("quantity")
    val quantity: Int
)
