/*
 * Wraps a Gson-parsed reply that carries a result code and two exception texts, and can be passed
 * between Android components as a Parcelable.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SiteActiveResponse(

	@Expose
	@SerializedName("\$id")
	var `$id`: String? = "",
	val Exception: String,
	val GmException: String,
	val ResultCode: Int
) : Parcelable
