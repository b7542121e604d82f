/*
 * Defines how a possibly null notification is accepted together with an id and its data map.
 */
package com.quavalor.texasroadhouse.pushnotification

import com.google.firebase.messaging.RemoteMessage

interface NotificationMessageListener {
    fun setMessage(
        message: RemoteMessage.Notification?,
        pushNotificationId: Int,
        type: Map<String, String>
    )
}
