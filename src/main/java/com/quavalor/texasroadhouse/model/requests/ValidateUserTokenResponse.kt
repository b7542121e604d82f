/*
 * Holds a token-validation result: status, error code, update flags, messages and any bad
 * attributes.
 */
package com.quavalor.texasroadhouse.model.requests

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ValidateUserTokenResponse(
    val status: Boolean,
    val error_code: Int,
    val user_activity_status: Boolean,
    val app_version: String,
    val update_available: Boolean,
    val is_required: Boolean,
    val validate_message: String,
    val update_message: String,
    val message: String,
    val bad_attributes: List<String>
) : Parcelable
