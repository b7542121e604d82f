/*
 * Login response that Gson fills with a token plus the nested user record.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioLoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: DrabeLioUserResponse
)
