/*
 * Describes one provider token for Gson: provider and token are required, while expiresAt and
 * refreshToken may be absent.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("expiresAt") val expiresAt: Int? = null,
    @SerializedName("provider") val provider: String,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("token") val token: String
)
