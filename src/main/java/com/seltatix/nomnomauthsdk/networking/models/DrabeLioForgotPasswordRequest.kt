/*
 * Gson body that sends only an email address under "emailaddress".
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioForgotPasswordRequest(@SerializedName("emailaddress") val emailaddress: String)
