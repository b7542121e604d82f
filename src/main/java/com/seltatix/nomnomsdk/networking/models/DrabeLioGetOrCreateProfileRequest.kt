/*
 * Carries the JSON body for getting or creating a profile keyed by a provider and providerToken,
 * the only two required values. Every other field, including email and names, is nullable and
 * defaults to null.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike the create-user request, contact fields here are optional, so provider and providerToken
 * alone are enough to construct an instance.
 */
data class DrabeLioGetOrCreateProfileRequest(
    @SerializedName("apnToken") val apnToken: String? = null,
    @SerializedName("basketId") val basketId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("emailOptIn") val emailOptIn: Boolean? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("gcmToken") val gcmToken: String? = null,
    @SerializedName("gcmTokenReadability") val gcmTokenReadability: Boolean? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("provider") val provider: String,

    @SerializedName("providerToken") val providerToken: String,
    @SerializedName("providerUserId") val providerUserId: String? = null,
    @SerializedName("redirectUri") val redirectUri: String? = null,
    @SerializedName("signupChannel") val signupChannel: String? = null
)
