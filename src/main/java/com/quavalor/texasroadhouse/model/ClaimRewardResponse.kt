/*
 * Parcelable result of claiming a reward: status flag, message, error_code, reward_code,
 * reward_timer and a bad_attributes list.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClaimRewardResponse(
    val status: Boolean,
    val message: String,
    val error_code: Int,
    val reward_code: String,
    val reward_timer: Int,
    val bad_attributes: List<String>
) : Parcelable
