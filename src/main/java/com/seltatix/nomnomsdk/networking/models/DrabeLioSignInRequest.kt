/*
 * Sign-in request body whose fields map to JSON keys through Gson's SerializedName.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Only email and password are required; the rest default to null, which Gson's default settings
 * leave out of the output.
 */
data class DrabeLioSignInRequest(
    @SerializedName("apnToken")
    val apnToken: String? = null,

    @SerializedName("basketId")
    val basketId: String? = null,

    @SerializedName("email")
    val email: String,

    @SerializedName("gcmToken")
    val gcmToken: String? = null,

    @SerializedName("gcmTokenReadability")
    val gcmTokenReadability: Boolean? = null,

    @SerializedName("password")
    val password: String,

    @SerializedName("redirectUri")
    val redirectUri: String? = null
)
