/*
 * Gson model of a maintenance notice with an enabled flag, title, message, cta and link,
 * defaulting to false and empty strings.
 */
package com.seltatix.apps.stock.remoteconfig.models

import com.google.gson.annotations.SerializedName

class MaintenanceInfo(
    @field:SerializedName("is_enabled")
    val isEnabled: Boolean = false,
    @field:SerializedName("title")
    val title: String = "",
    @field:SerializedName("message")
    val message: String = "",
    @field:SerializedName("cta")
    val cta: String = "",
    @field:SerializedName("link")
    val link: String = "",
)
