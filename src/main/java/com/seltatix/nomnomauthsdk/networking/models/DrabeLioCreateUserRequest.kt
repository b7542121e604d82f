/*
 * Account-creation body in which every field defaults to null, so callers fill in only the values
 * they have. Nested extra opt-in data goes under the "drabelio" key.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioCreateUserRequest @JvmOverloads constructor(
    @SerializedName("firstname") val firstName: String? = null,
    @SerializedName("lastname") val lastName: String? = null,
    @SerializedName("emailaddress") val emailAddress: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("contactnumber") val contactNumber: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("basketid") val basketId: String? = null,
    @SerializedName("drabelio") val additionalData: DrabeLioAdditionalData? = null,
)
