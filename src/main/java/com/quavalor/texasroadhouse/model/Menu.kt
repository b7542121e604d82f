package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties; backticks let the "$id"
 * and "$ref" JSON keys serve as Kotlin property names.
 */
@Parcelize
data class Menu(
        @Expose @SerializedName("\$id") var `$id`: String? = "",
        @Expose @SerializedName("\$ref") var `$ref`: String? = "",
        val Description: String,
        val DisplayName: String,
        val ExternalId: String,
        val IsVisible: Boolean,
        val MenuAttribute: Int,
        val MenuId: Int,
        val MenuType: Int,
        val Name: String,
        val SubMenus: List<Int>? = null,
        val SupportedOrderModes: Int
) : Parcelable
