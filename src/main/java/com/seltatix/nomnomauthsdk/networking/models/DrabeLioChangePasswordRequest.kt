/*
 * Gson request body carrying the current and new password under all-lowercase JSON keys.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioChangePasswordRequest(
    @SerializedName("currentpassword") val currentpassword: String,
    @SerializedName("newpassword") val newpassword: String,
)
