/*
 * Sign-in reply read by Gson: an AuthToken under authToken and a DrabeLioUser under profile.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName
import com.seltatix.nomnomsdk.auth.DrabeLioUser

data class DrabeLioSignInResponse(
    @SerializedName("authToken")
    val authToken: AuthToken,
    @SerializedName("profile")
    val profile: DrabeLioUser
)
