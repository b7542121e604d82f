/*
 * Gson fills four integers from keys MaxQuote, MinQuote, Override and SiteOverride; only the min
 * and max quotes are public.
 */
package com.seltatix.libs.waitlist.repository.models

import com.google.gson.annotations.SerializedName

data class WaitQuote(
    @SerializedName("MaxQuote") val maxQuote: Int,
    @SerializedName("MinQuote") val minQuote: Int,
    @SerializedName("Override") private val override: Int,
    @SerializedName("SiteOverride") private val siteOverride: Int
)
