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
        // Body, title, and the "type" and "url" data entries must all be present; a missing one
        // throws.
        return NotificationMessage(context, message.body!!, message.title!!, notificationType!!, url!!)
    }
}
