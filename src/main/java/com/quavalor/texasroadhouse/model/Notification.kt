/*
 * Holds one notification's fields. Every field is nullable, so any of them can be missing, and the
 * created and expiry times are Long values.
 */
package com.quavalor.texasroadhouse.model

data class Notification(
    val notification_read_status: Boolean?,
    val notification_shown_status: Boolean?,
    val notification_text: String?,
    val message_title: String?,
    val message_url: String?,
    val expiration_date: Long?,
    val notification_id: Int?,
    val type: Int?,
    val created_at: Long?,
)
