/*
 * Gson-parsed submit failure holding an error code, the accompanying wait quote and a private
 * online flag.
 */
package com.seltatix.libs.waitlist.repository.models

import com.google.gson.annotations.SerializedName

data class WaitlistSubmitError(
    @SerializedName("WaitQuote") val waitQuote: WaitQuote,
    @SerializedName("error_code") val errorCode: WaitlistSubmitErrorCode,
    @SerializedName("onlineStatus") private val onlineStatus: Boolean
)
