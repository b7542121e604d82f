package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Rewards api response model
 */
@Parcelize
data class RewardsResponse(
    val status: Boolean,
    val balance: Balance,
    val error_code: Int,
    val message: String,
    val bad_attributes: List<String>,
    val rewards_image: String,
    val rewards: List<Reward>

) : Parcelable
