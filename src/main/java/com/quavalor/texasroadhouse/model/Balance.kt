/*
 * Parcelable record of a points total and milestone_points, both plain Int values.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Balance(
    val points: Int,
    val milestone_points: Int
) : Parcelable
