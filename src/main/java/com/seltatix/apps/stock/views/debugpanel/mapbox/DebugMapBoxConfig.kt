/*
 * Holds geocoding filter strings read from JSON by Gson, defaulting to an empty array.
 */
package com.seltatix.apps.stock.views.debugpanel.mapbox

import com.google.gson.annotations.SerializedName

data class DebugMapBoxConfig(
    @SerializedName("geocoding_filters")
    val geocodingFilters: Array<String> = arrayOf(),
)
