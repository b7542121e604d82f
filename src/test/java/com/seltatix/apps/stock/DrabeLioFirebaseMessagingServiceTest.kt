package com.seltatix.apps.stock

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J22: a push received while the app is in the background is shown as a notification. */
@RunWith(RobolectricTestRunner::class)
class DrabeLioFirebaseMessagingServiceTest {

    @Test
    fun aNotificationMessageIsShown() {
        val app = RuntimeEnvironment.getApplication()
        val background = ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(background))
        val service = Robolectric.buildService(DrabeLioFirebaseMessagingService::class.java).create().get()

        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "m-1")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Your order is ready")
            .putExtra("gcm.n.body", "Pick it up at the counter."))

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals("Your order is ready", shown.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
