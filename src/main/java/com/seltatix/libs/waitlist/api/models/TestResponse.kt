/*
 * Carries the single onlineStatus flag that Gson reads from a JSON reply.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class TestResponse(
    @SerializedName("onlineStatus") val onlineStatus: Boolean,
)
