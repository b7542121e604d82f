package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

/**
 * One company setting name/value pair, read by Gson from the JSON keys "Name" and "Value".
 */
data class CompanySettingsResponse(
    val `$id`: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Value") val value: String
)
