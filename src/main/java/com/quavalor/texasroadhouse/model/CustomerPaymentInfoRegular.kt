/*
 * Carries a customer's stored payments profile parsed from JSON, made Parcelable through
 * @Parcelize so it can pass between Android components.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The three CPS and profile identifiers are non-null with no defaults, so Kotlin callers must
 * always supply them.
 */
@Parcelize
data class CustomerPaymentInfoRegular(


        @SerializedName(value = "\$id")
        @Expose
        val `$id`: String? = "",
        val CPSCompanyCode: String,
        val CPSCompanyID: String,
        val CustomerProfileId: String,
        @SerializedName("Payments") val payments: List<Payment>? = null
        ): Parcelable
