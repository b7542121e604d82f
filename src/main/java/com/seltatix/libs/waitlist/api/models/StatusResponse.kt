package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * Pairs the waitlist entry with the "drabelio" header copy.
 */
data class StatusResponse(
    @SerializedName("waitListEntry")
    val statusEntry: StatusEntry,
    @SerializedName("drabelio")
    val drabelioStatusExtra: DrabeLioStatusExtra
)
