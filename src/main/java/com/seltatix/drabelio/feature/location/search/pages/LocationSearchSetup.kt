/*
 * Serializable pair of search source and schedule-visibility flag.
 */
package com.seltatix.drabelio.feature.location.search.pages

import java.io.Serializable

data class LocationSearchSetup(
    val searchSource: SearchSource,
    val showSchedule: Boolean,
): Serializable
