package com.quavalor.texasroadhouse.pushnotification

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

class NotificationFactory {
    fun getNotification(
        context: Context,
        message: RemoteMessage.Notification,
        type: Map<String, String>
    ): PushNotificationListener {
        val notificationType: String? = type["type"]
        val url: String? = type["url"]
        // A missing body, title, "type" or "url" entry is taken as empty.
        return NotificationMessage(context, message.body ?: "", message.title ?: "", notificationType ?: "", url ?: "")
    }
}
