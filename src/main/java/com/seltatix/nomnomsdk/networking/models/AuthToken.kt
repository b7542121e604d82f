/*
 * Carries an access token, a refresh token and the expiry value of each, mapped to JSON keys by
 * Gson.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class AuthToken(
    @SerializedName("expiresAt")
    val expiresAt: Long = 0,
    @SerializedName("refreshToken")
    val refreshToken: String = "",
    @SerializedName("refreshTokenExpiresAt")
    val refreshTokenExpiresAt: Long = 0,
    @SerializedName("token")
    val token: String = ""
)
