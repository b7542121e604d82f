/*
 * Receives Firebase messages. When a message has a notification with a non-empty title or body, it
 * forwards the notification and its data map to the MainActivity held by Engine, on the main
 * thread.
 */
package com.quavalor.texasroadhouse.pushnotification

import android.os.Handler
import android.os.Looper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.utilis.Engine

class FireBaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.notification != null) {
            // A null title becomes empty, so the title!! check below cannot throw, while a null
            // body is allowed.
            val title: String? =
                if (remoteMessage.notification!!.title != null) remoteMessage.notification!!.title else ""
            val message: String? = remoteMessage.notification!!.body

            //Pass the notification to MainActivity if it is currently running
            if (title!!.isNotEmpty() || !message.isNullOrEmpty()) {
                // Posting to the main looper makes setMessage run on the UI thread. When
                // Engine().mainActivity is null, the message is dropped.
                Handler(Looper.getMainLooper()).post {
                    val mainActivity: MainActivity? = Engine().mainActivity
                    mainActivity?.setMessage(
                        remoteMessage.notification,
                        0,
                        remoteMessage.data
                    )
                }
            }
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
    }
}
