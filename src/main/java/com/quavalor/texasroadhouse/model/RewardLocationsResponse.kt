/*
 * Immutable reply carrying a success flag, message, error code, Location list and bad_attributes.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RewardLocationsResponse(val status: Boolean, val message: String,
                                   val error_code: Int, val locations: List<Location>,
                                   val bad_attributes: List<String>): Parcelable
