/*
 * Partial user update body whose fields all default to null, so a caller fills in only the values
 * it passes.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioUpdateUserRequest(
    @SerializedName("firstname") val firstName: String? = null,
    @SerializedName("lastname") val lastName: String? = null,
    @SerializedName("emailaddress") val emailAddress: String? = null,
    @SerializedName("contactnumber") val contactNumber: String? = null,
    @SerializedName("drabelio") val drabeLioAdditionalData: DrabeLioAdditionalData? = null
)
