/*
 * Single-method callback delivering a clicked Notification item to its implementer.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.Notification

interface NotificationClickInterface {
    fun onNotificationItemClick(item: Notification)
}
