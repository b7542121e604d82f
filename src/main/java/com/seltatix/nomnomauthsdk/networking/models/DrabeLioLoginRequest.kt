/*
 * Login request body that Gson maps to the login, password and basketid JSON keys; basketId
 * defaults to null.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioLoginRequest(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String,
    @SerializedName("basketid") val basketId: String? = null
)
