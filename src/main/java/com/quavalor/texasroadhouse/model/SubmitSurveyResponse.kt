/*
 * Holds a survey submission result.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class SubmitSurveyResponse(
    val status: Boolean,
    val message: String,
    val error_code: Int,
    val bad_attributes: List<String>
): Parcelable
