/*
 * Holds a notification's context, body (kept as privateMessage), title, url and type, all mutable.
 * NotificationMessage reads these to build its dialog.
 */
package com.quavalor.texasroadhouse.pushnotification

import android.content.Context

open class NotificationModel(
    context: Context,
    privateMessage: String,
    title: String,
    url: String,
    type: String
) {
    var context: Context = context
    var privateMessage: String = privateMessage
    var title: String = title
    var url: String = url
    var type: String = type
}
