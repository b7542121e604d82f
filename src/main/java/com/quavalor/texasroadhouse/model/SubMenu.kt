/*
 * Describes one submenu read from JSON by Gson, keeping the "$id" and "$ref" keys and listing
 * menuItems as integers rather than nested objects. Parcelize generates the Parcelable code from
 * the constructor properties, and the class is typed as a MainMenuAdapter.MainMenuItemView.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavalor.texasroadhouse.adapter.MainMenuAdapter
import kotlinx.android.parcel.Parcelize

/**
 * imageWidth, imageHeight and titlePosition carry no SerializedName and are declared var, so
 * callers can assign them after parsing; a Kotlin-constructed instance starts titlePosition as an
 * empty string.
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
    @SerializedName("Description") val description: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("ExternalId") val externalId: String? = null,
    @SerializedName("HeaderImageName") val headerImageName: String? = null,
    val IsSelectable: Boolean? = null,
    @SerializedName("IsVisible") val isVisible: Boolean? = null,
    @SerializedName("MenuItems") val menuItems: List<Int>? = null,
    @SerializedName("Name") val name: String? = null,
    val Restrictions: List<Restriction>? = null,

    @SerializedName("SubMenuId") val subMenuId: Int? = null,
    @SerializedName("Subtitle") val subtitle: String? = null,

    var imageWidth: Int,
    var imageHeight: Int,
    var titlePosition: String = ""
): MainMenuAdapter.MainMenuItemView, Parcelable
