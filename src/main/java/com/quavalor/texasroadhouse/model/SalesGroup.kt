/*
 * Describes a sales group that Gson can build from JSON and that can be passed around as a
 * Parcelable. SerializedName maps PascalCase keys to camelCase properties, and unannotated
 * properties must match their JSON keys exactly.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only the escaped \$id and \$ref fields carry Expose, so a Gson instance that drops unexposed
 * fields would read just those two.
 */
@Parcelize
data class SalesGroup(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = "",
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = "",
    val DefaultSalesItemId: Int,
    @SerializedName("Description") val description: String,
    @SerializedName("DisplayName") val displayName: String,
    @SerializedName("ExternalId") val externalId: String,
    val HtmlFragment: String,
    @SerializedName("IsVisible") val isVisible: Boolean,
    val LayoutBindingTag: String,
    @SerializedName("Maximum") val maximum: Int,
    @SerializedName("MenuItemId") val menuItemId: Int,
    val Minimum: Int,
    @SerializedName("Name") val name: String,
    val Ranking: Int,
    val SalesGroupId: Int,
    @SerializedName("SalesItemIds") val salesItemIds: List<Int>? = null
) : Parcelable
