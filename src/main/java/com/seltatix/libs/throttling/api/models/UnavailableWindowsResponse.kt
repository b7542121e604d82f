/*
 * Gson model in which the JSON "results" array fills unavailableTimes as strings.
 */
package com.seltatix.libs.throttling.api.models

import com.google.gson.annotations.SerializedName

class UnavailableWindowsResponse(
    @field:SerializedName("results") val unavailableTimes: List<String>,
)
