/*
 * Carries a status flag and two integer waitlist limits.
 */
package com.quavalor.texasroadhouse.model

data class WaitListSettingsResponse(
    val agm_daily_limit: Int,
    val agm_time_gap_threshold: Int,
    val status: Boolean
)
