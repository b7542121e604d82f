package com.quavalor.texasroadhouse.model

/**
 * Property names must match the JSON keys exactly, and every field may be null.
 */
data class Error(
    val `$id`: String?,
    val ErrorCode: Int?,
    val Message: String?
)
