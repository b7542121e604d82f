package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * Pairs the waitlist entry with the "drabelio" header copy.
 */
internal data class StatusResponse(
    @SerializedName("waitListEntry")
    val statusEntry: StatusEntry,
    @SerializedName("drabelio")
    val drabelioStatusExtra: DrabeLioStatusExtra
)
