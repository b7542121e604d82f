package com.seltatix.apps.stock.views.debugpanel.mapbox

import r9.c_2

/**
 * geocodingFilters defaults to an empty array, not null.
 */
data class DebugMapBoxConfig(
    @c_2("geocoding_filters")
    val geocodingFilters: Array<String> = arrayOf(),
)
