/*
 * Pairs a receipt id with a survey id, made Parcelable through @Parcelize.
 */
package com.quavalor.texasroadhouse.model.requests

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SkipSurveyRequest(
    val receipt_id: Int,
    val survey_id: Int
): Parcelable
