package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The "$id" key is mapped explicitly because `$id` needs backticks in Kotlin; SubMenus holds plain
 * integers, not nested SiteMenu objects.
 */
@Parcelize
data class SiteMenu(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val Description: String? = null,
    val DisplayName: String? = null,
    val ExternalId: String? = null,
    val IsVisible: Boolean? = null,
    val MenuAttribute: Int? = null,
    val MenuId: Int? = null,
    val MenuType: Int? = null,
    val Name: String? = null,
    val SubMenus: List<Int>? = null,
    val SupportedOrderModes: Int? = null
) : Parcelable
