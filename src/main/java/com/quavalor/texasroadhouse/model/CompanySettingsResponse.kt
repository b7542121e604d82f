package com.quavalor.texasroadhouse.model

/**
 * One named setting. Value stays a string for callers to parse.
 */
data class CompanySettingsResponse(
    val `$id`: String,
    val Name: String,
    val Value: String
)
