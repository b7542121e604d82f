/*
 * Carries a notification count plus status, error code, message and bad attribute names.
 */
package com.quavalor.texasroadhouse.model

data class NotificationCountResponse(
    val status: Boolean?,
    val error_code: Int?,
    val message: String?,
    val notifications_count: Int?,
    val bad_attributes: List<String>?,
)
