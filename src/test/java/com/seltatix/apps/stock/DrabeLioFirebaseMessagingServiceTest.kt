package com.seltatix.apps.stock

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app started to its dashboard and left for the background; a push reaches the messaging
 * service that the manifest names for it, as Firebase's receiver hands it on, and is shown as a
 * notification, and tapping it opens a launcher entry of the app.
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

        // What Firebase's receiver does with a high-priority message from Google Play services.
        FcmBroadcastProcessor(app).process(Intent("com.google.android.c2dm.intent.RECEIVE")
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("google.message_id", "m-1")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Your order is ready")
            .putExtra("gcm.n.body", "Pick it up at the counter."))
        var started: Intent? = null
        assertTrue(AccountSteps.eventually { started = shadowOf(app).nextStartedService; started != null })
        val service = Class.forName(started!!.component!!.className).asSubclass(Service::class.java)
        Robolectric.buildService(service, started).create().startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(AccountSteps.eventually { notifications.allNotifications.isNotEmpty() })
        val shown = notifications.allNotifications.single()
        assertEquals("Your order is ready", shown.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(AppStart.launchers().contains(shadowOf(shown.contentIntent).savedIntent.component?.className))
    }
}
