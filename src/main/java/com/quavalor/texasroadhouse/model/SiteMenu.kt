/*
 * Models one site menu as Gson reads it from JSON, parcelable for passing between Android
 * components; missing keys leave fields null.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The key "$id" is escaped because a bare $ would start a Kotlin string template; MenuAttribute,
 * MenuType and SupportedOrderModes use their Kotlin names as JSON keys.
 */
@Parcelize
data class SiteMenu(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("ExternalId") val externalId: String? = null,
    @SerializedName("IsVisible") val isVisible: Boolean? = null,
    val MenuAttribute: Int? = null,
    @SerializedName("MenuId") val menuId: Int? = null,
    val MenuType: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("SubMenus") val subMenus: List<Int>? = null,
    val SupportedOrderModes: Int? = null
) : Parcelable
