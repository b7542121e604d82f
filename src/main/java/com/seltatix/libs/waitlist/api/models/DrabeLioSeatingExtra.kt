package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * The "drabelio" object of a confirmation, holding the chosen special seating items.
 */
data class DrabeLioSeatingExtra(
    @SerializedName("specialItems")
    val specialItems: List<SpecialSeatingTypeUpstream>
)
