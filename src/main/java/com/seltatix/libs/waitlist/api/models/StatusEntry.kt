/*
 * Gson-mapped waitlist entry status: the entry id and its state, both strings.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class StatusEntry(
    @SerializedName("id") val id: String,
    @SerializedName("state") val state: String
)
