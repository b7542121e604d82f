/*
 * Firebase messaging service that logs each incoming message and logs that a new token arrived,
 * without its value, before passing both to the base class.
 */
package com.seltatix.apps.stock

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger

internal class DrabeLioFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d("onMessageReceived($message)")
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        Logger.d("onNewToken()")
        super.onNewToken(token)
    }
}
