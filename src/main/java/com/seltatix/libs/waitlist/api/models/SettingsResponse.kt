/*
 * Waitlist settings mapped by Gson: advance-time limit, allowed party-size bounds, and the
 * SpecialSeatingType options that toUpstream can convert for confirmations.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("MaxAdvanceTime")
    val maxAdvanceTime: Int,
    @SerializedName("MaxPartySize")
    val maxPartySize: Int,
    @SerializedName("MinPartySize")
    val minPartySize: Int,
    @SerializedName("SpecialSeatingTypes")
    val specialSeatingTypes: List<SpecialSeatingType>
)
