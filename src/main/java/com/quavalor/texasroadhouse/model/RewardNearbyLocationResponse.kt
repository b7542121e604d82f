package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Reward Nearby location api respons
 */
@Parcelize
data class RewardNearbyLocationResponse(
    val status: Boolean,
    val message: String,
    val error_code: Int,
    val restaurant_id: Int,
    val bad_attributes: List<String>
) : Parcelable
