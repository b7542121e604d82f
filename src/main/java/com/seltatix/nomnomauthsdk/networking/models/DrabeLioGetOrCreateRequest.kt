/*
 * Request that requires a provider name and its token. The contact, email, name and basket fields
 * are optional and default to null, and @SerializedName maps each one to a lowercase JSON key.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioGetOrCreateRequest(
    @SerializedName("provider") val provider: String,
    @SerializedName("providertoken") val providerToken: String,
    @SerializedName("contactnumber") val contactNumber: String? = null,
    @SerializedName("emailaddress") val emailAddress: String? = null,
    @SerializedName("firstname") val firstName: String? = null,
    @SerializedName("lastname") val lastName: String? = null,
    @SerializedName("basketid") val basketId: String? = null,
)
