/*
 * Gson model of an ordered product, with its chosen options held as OloOrderChoice entries.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so equality is by identity; the private
 * custompassthroughdata is reachable only through Gson's field reflection.
 */
class Product(
    @SerializedName("choices")
    val choices: List<OloOrderChoice> = emptyList(),
    @SerializedName("custompassthroughdata")
    private val custompassthroughdata: String?= null,
    @SerializedName("name")
    val name: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("specialinstructions")
    val specialinstructions: String?= null,
    @SerializedName("totalcost")
    val totalcost: Double
)
