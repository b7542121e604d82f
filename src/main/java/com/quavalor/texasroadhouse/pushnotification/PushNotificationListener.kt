/*
 * NotificationMessage implements this to show a notification as a dialog.
 */
package com.quavalor.texasroadhouse.pushnotification

import com.google.firebase.messaging.RemoteMessage

interface PushNotificationListener {
    fun showDialog(message: RemoteMessage.Notification)
}
