/*
 * Guest-order account-creation body. Callers pass opt-in as a Boolean, which the public
 * constructor stores as "true", "false" or null. Extra data is nested under the "drabelio" key.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioCreateUserFromGuestOrderRequest private constructor(
    @SerializedName("password") val password: String,
    @SerializedName("optin") val optIn: String?,
    @SerializedName("drabelio") val additionalData: DrabeLioAdditionalData? = null,
) {
    // The opt-in flag is sent as its string form
    constructor(
        password: String,
        optIn: Boolean?,
        additionalData: DrabeLioAdditionalData?,
    ) : this(password, optIn?.toString(), additionalData)
}
