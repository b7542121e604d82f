/*
 * Carries the provider tokens to exchange, serialized under the key tokens.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class TokenExchangeRequest(
    @SerializedName("tokens") val tokens: List<Token>
)
