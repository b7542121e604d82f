package com.quavalor.texasroadhouse.model

/**
 * Errors is null, not an empty list, when the key is absent.
 */
data class ErrorClass(
    val `$id`: String?,
    val Errors: List<Error>?
)
