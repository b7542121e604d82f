/*
 * Builds a PushNotificationDialog from the title, body (stored as privateMessage), type and url
 * held by NotificationModel, and shows it through Engine.
 */
package com.quavalor.texasroadhouse.pushnotification

import android.content.Context

import com.google.firebase.messaging.RemoteMessage
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.utilis.Engine

class NotificationMessage(
    context: Context, bodyMessage: String, title: String, type: String,
    url: String
) : NotificationModel(context, bodyMessage, title, url, type), PushNotificationListener {
    override fun showDialog(message: RemoteMessage.Notification) {
        val alertDialog: PushNotificationDialog =
            PushNotificationDialog().getInstance(
                title,
                privateMessage,
                type,
                url
            )
        // The context must be a MainActivity, otherwise this cast throws ClassCastException.
        Engine().showDialog(context as MainActivity, alertDialog)
    }
}
