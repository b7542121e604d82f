/*
 * Carries one stored payment method that Gson decodes from JSON and that can pass between Android
 * components as a Parcelable.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep those defaults; properties without SerializedName map to JSON keys spelled exactly
 * like the property.
 */
@Parcelize
data class Payment(
    @Expose
    @SerializedName("\$id")
    val `$id`: String? = "",
    @SerializedName("AccountId") val accountId: String = "",
    val AccountNumber: String = "",
    @SerializedName("ExpirationDate") val expirationDate: String = "",
    @SerializedName("MaskedAccountNumber") val maskedAccountNumber: String = "",
    val MaskedExpirationDate: String = "",
    @SerializedName("MethodType") val methodType: Int = 0,
    val ProviderType: Int = 0,
    val SecurityCode: String = "",
    var ZipCode: String = ""
): Parcelable
