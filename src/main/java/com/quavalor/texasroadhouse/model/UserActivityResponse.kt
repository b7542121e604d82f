/*
 * Parcelable response carrying a status flag, error code, message, rejected attribute names and
 * receipts.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserActivityResponse(
    val status: Boolean,
    val error_code: Int,
    val message: String,
    val bad_attributes: List<String>,
    val receipts: List<Receipt>
): Parcelable
