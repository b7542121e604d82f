/*
 * Gson-mapped request body naming a waitlist request by Long ID, plus its site ID string.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class DeleteRequest(
    @SerializedName("waitlistRequestId")
    val waitlistRequestId: Long,
    @SerializedName("siteId")
    val siteId: String,
)
