/*
 * Maps a fee from JSON as an amount with a description, compared by value.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

data class OloFee(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("description")
    val description: String)
