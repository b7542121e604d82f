/*
 * Runs FireBaseMessagingService.onMessageReceived against a live MainActivity under Robolectric
 * and checks whether a PushNotificationDialog lands in that activity's fragment manager. Each test
 * builds the activity first and hands a RemoteMessage, built from a Bundle, to a freshly made
 * service. It then idles the main looper, because the dialog appears only after the queued
 * main-thread work runs. Finally it reads the dialog's arguments back to check the message and the
 * type.
 */
package com.quavalor.texasroadhouse.pushnotification

import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.quavalor.texasroadhouse.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun aPushWithTheAppOpenShowsItsMessageOnMainActivity() {
        // setup() drives the activity through create, start and resume, so it is the resumed
        // activity when the push arrives.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Hello")
            putString("gcm.n.body", "Your table is ready")
            putString("type", NotificationTypes.MESSAGE.type)
            putString("url", "")
        }
        FireBaseMessagingService().onMessageReceived(RemoteMessage(data))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<PushNotificationDialog>().firstOrNull()
        assertNotNull(dialog)
        assertEquals("Your table is ready", dialog!!.requireArguments().getString("message"))
        assertEquals(NotificationTypes.MESSAGE.type, dialog.requireArguments().getString("type"))
    }

    @Test
    fun aPushWithNeitherTitleNorBodyShowsNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only the one flag key is set, with no title, body, type or url, so the service must show
        // no dialog at all.
        FireBaseMessagingService().onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1") }))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.fragments.filterIsInstance<PushNotificationDialog>().firstOrNull())
    }

    @Test
    fun aPushWithoutATypeShowsItsMessage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Hello")
            putString("gcm.n.body", "Your table is ready")
            putString("url", "")
        }
        FireBaseMessagingService().onMessageReceived(RemoteMessage(data))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<PushNotificationDialog>().firstOrNull()
        // The ?. chain turns a missing dialog into null, so the assertion fails as a mismatch
        // rather than with a null-pointer exception.
        assertEquals("Your table is ready", dialog?.requireArguments()?.getString("message"))
    }
}
