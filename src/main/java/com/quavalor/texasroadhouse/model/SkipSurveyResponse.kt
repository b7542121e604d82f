/*
 * Parcelable response holding a status flag, an error code, a message and a list of attribute
 * names.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SkipSurveyResponse(val bad_attributes: List<String>,val error_code: Int,val message: String,val status: Boolean) : Parcelable
