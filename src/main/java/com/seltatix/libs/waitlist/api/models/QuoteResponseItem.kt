/*
 * One row of quote data mapped by Gson: a party-size range from MinPartySize to MaxPartySize,
 * paired with a minimum and maximum quote.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class QuoteResponseItem(
    @SerializedName("MaxPartySize")
    val maxPartySize: Int,
    @SerializedName("MaxQuote")
    val maxQuote: Int,
    @SerializedName("MinPartySize")
    val minPartySize: Int,
    @SerializedName("MinQuote")
    val minQuote: Int,
)
