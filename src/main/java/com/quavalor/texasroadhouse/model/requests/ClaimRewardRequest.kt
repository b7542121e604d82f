/*
 * Reward claim for a location; coordinates default to 0.0 when omitted.
 */
package com.quavalor.texasroadhouse.model.requests

data class ClaimRewardRequest(
    val reward_id: Int,
    val location_id: Int,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
