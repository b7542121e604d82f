package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property into the Parcel; Gson maps fields by their own
 * names, except $id.
 */
@Parcelize
data class Payment(
    @Expose
    @SerializedName("\$id")
    val `$id`: String? = "",
    val AccountId: String = "",
    val AccountNumber: String = "",
    val ExpirationDate: String = "",
    val MaskedAccountNumber: String = "",
    val MaskedExpirationDate: String = "",
    val MethodType: Int = 0,
    val ProviderType: Int = 0,
    val SecurityCode: String = "",
    var ZipCode: String = ""
): Parcelable
