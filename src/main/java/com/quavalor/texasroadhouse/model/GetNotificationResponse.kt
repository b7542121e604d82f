/*
 * Notifications reply in which every field is nullable, so each read needs a null check.
 */
package com.quavalor.texasroadhouse.model

data class GetNotificationResponse(
    val status: Boolean?,
    val error_code: Int?,
    val message: String?,
    val notifications: List<Notification>?,
    val bad_attributes: List<String>?,
)
