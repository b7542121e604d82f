package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Rewards Activity response model
 */
@Parcelize
data class RewardsActivityResponse(
    val status: Boolean,
    val message: String,
    val activities: List<Activity>,
    val error_code: Int,
    val bad_attributes: List<String>

) : Parcelable
