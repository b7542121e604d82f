/*
 * Describes one site attribute read by Gson; the JSON keys "$id" and "$ref" map to backtick-named
 * properties, and Description and Name map to lowercase ones.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable with a null default, so a key absent from the JSON leaves that property
 * null.
 */
@Parcelize
data class SiteAttribute(
	@Expose
	@SerializedName("\$id")
	var `$id`: String? = null,
	@Expose
	@SerializedName("\$ref")
	var `$ref`: String? = null,

	val AttributeId: String? = null,
	@SerializedName("Description") val description: String? = null,
	val ImageId: Int? = null,
	val IsVisibleOnSiteLocator: Boolean? = null,
	@SerializedName("Name") val name: String? = null,
	val Ranking: Int? = null
) : Parcelable
