/*
 * Gson-serialized body with one field, the email, under the key "email".
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioForgotPasswordRequest(
    @SerializedName("email")
    val email: String
)
