/*
 * Models a JSON error body that has a backendError text and a message text.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class WaitlistErrorResponse(
    @SerializedName("backendError") val backendError: String,
    @SerializedName("message") val message: String,
)
