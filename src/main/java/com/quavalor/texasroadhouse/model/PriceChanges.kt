/*
 * Price record read from JSON by Gson, holding a base price and an optional list of changes.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so Change must be
 * parcelable too.
 */
@Parcelize
data class PriceChanges(
        @Expose
        @SerializedName("\$id")
        var `$id`: String? = "",
        val BasePrice: Double,
        val Changes: List<Change>? = null
) : Parcelable
