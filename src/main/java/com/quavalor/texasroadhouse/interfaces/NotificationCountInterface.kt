/*
 * Single no-argument callback asking its implementer to show the notification count.
 */
package com.quavalor.texasroadhouse.interfaces

interface NotificationCountInterface {
    fun showNotificationCount()
}
