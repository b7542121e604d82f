/*
 * Gson-mapped request body carrying a single waitlist entry ID under "WaitlistId".
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class CheckinRequest(
    @SerializedName("WaitlistId")
    val waitlistId: Long
)
