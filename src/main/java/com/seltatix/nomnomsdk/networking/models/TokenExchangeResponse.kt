/*
 * Reads the auth token that a token exchange returns, from the key authToken.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class TokenExchangeResponse(
    @SerializedName("authToken") val authToken: AuthToken
)
