package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavalor.texasroadhouse.adapter.MainMenuAdapter
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, imageWidth, imageHeight and titlePosition included.
 * Gson skips the constructor, so an absent imageWidth or imageHeight reads as 0.
 */
@Parcelize
data class SubMenu(
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = null,
    @SerializedName("\$ref")
    @Expose
    var `$ref`: String? = null,

    val CustomFields: List<CustomField>? = null,
    val Description: String? = null,
    val DisplayName: String? = null,
    val ExternalId: String? = null,
    val HeaderImageName: String? = null,
    val IsSelectable: Boolean? = null,
    val IsVisible: Boolean? = null,
    val MenuItems: List<Int>? = null,
    val Name: String? = null,
    val Restrictions: List<Restriction>? = null,

    val SubMenuId: Int? = null,
    val Subtitle: String? = null,

    var imageWidth: Int,
    var imageHeight: Int,
    var titlePosition: String = ""
): MainMenuAdapter.MainMenuItemView, Parcelable
