package com.seltatix.apps.stock

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J22: the app started to its dashboard and left for the background; a push that the manifest's
 * messaging service receives is shown as a notification, and tapping it opens a launcher entry of the app.
 */
@RunWith(RobolectricTestRunner::class)
class DrabeLioFirebaseMessagingServiceTest {

    @Test
    fun aPushIsShownAndOpensTheApp() {
        AccountSteps.dashboard()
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

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Your order is ready", shown.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(AppStart.launchers().contains(shadowOf(shown.contentIntent).savedIntent.component?.className))
    }
}
