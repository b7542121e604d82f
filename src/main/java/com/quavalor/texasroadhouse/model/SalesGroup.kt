package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The "$id" and "$ref" JSON keys are written as \$ so Kotlin reads them as literal text rather
 * than string templates.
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
    val Description: String,
    val DisplayName: String,
    val ExternalId: String,
    val HtmlFragment: String,
    val IsVisible: Boolean,
    val LayoutBindingTag: String,
    val Maximum: Int,
    val MenuItemId: Int,
    val Minimum: Int,
    val Name: String,
    val Ranking: Int,
    val SalesGroupId: Int,
    val SalesItemIds: List<Int>? = null
) : Parcelable
