/*
 * Carries status, error code, message and bad attribute names, all nullable.
 */
package com.quavalor.texasroadhouse.model

data class NotificationSeenResponse(
    val status: Boolean?,
    val error_code: Int?,
    val message: String?,
    val bad_attributes: List<String>?,
)
