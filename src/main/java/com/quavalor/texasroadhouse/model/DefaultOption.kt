package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DefaultOption (
    @SerializedName("\$id")
    @Expose
    var `$id`: String? = "",

    @SerializedName("\$ref")
    @Expose
    var `$ref`: String? = "",

    val DefaultQuantity: Int,
    val DefaultReason: Int?,
    val ItemOptionSetId: Int,
    val ModifierAction: Int,
    val ModifierGroupId: Int,
    val ModifierId: Int
) : Parcelable
