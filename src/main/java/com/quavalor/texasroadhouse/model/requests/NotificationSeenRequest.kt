/*
 * Carries the id of a notification to mark as seen.
 */
package com.quavalor.texasroadhouse.model.requests

data class NotificationSeenRequest(val notification_id: Int)
