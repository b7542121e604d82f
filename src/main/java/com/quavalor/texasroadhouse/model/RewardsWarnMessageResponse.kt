/*
 * Parcelable model of a status reply carrying an error code, message, optional title and button
 * labels.
 */
package com.quavalor.texasroadhouse.model

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * When omitted at construction, title defaults to null and both button texts to empty strings.
 */
@Parcelize
data class RewardsWarnMessageResponse(
        val status: Boolean,
        val error_code: Int,
        val title: String? = null,
        val message: String,
        val confirm_button_text: String = "",
        val cancel_button_text: String = "",
        val bad_attributes: List<String>
) : Parcelable
