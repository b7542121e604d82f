/*
 * Holds one menu record that Gson reads from JSON and that Android passes between components as a
 * Parcelable; fields without @SerializedName match JSON keys by their own Kotlin names.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, and Kotlin callers may
 * leave out `$id`, `$ref` and subMenus, which then default to "", "" and null.
 */
@Parcelize
data class Menu(
        @Expose @SerializedName("\$id") var `$id`: String? = "",
        @Expose @SerializedName("\$ref") var `$ref`: String? = "",
        @SerializedName("Description") val description: String,
        @SerializedName("DisplayName") val displayName: String,
        @SerializedName("ExternalId") val externalId: String,
        @SerializedName("IsVisible") val isVisible: Boolean,
        val MenuAttribute: Int,
        @SerializedName("MenuId") val menuId: Int,
        val MenuType: Int,
        @SerializedName("Name") val name: String,
        @SerializedName("SubMenus") val subMenus: List<Int>? = null,
        val SupportedOrderModes: Int
) : Parcelable
