/*
 * Parcelable record pairing a Reward with a claim_date Long, with the parcel code generated by
 * @Parcelize.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Activity(
    val reward: Reward,
    val claim_date: Long
) : Parcelable
