/*
 * Pairs a device token with a notification type as a plain value holder.
 */
package com.quavalor.texasroadhouse.model.requests

data class ValidateTokenRequest(
    val device_token: String,
    val notification_type: String
)
