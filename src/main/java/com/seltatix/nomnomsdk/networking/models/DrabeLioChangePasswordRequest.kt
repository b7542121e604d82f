/*
 * Holds the current password, the new password and its confirmation; Gson writes each under its
 * annotated JSON key.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioChangePasswordRequest(
    @SerializedName("currentPassword")
    val currentPassword: String,
    @SerializedName("newPassword")
    val newPassword: String,
    @SerializedName("newPasswordConfirmation")
    val newPasswordConfirmation: String,
)
