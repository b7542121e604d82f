/*
 * Builds SplashScreen, takes the intent it starts next, and checks that it targets MainActivity.
 * It then builds MainActivity from that same intent and drains the main looper. With no sign-in,
 * the first fragment shown is the sign-up choice and the side menu's list holds 13 rows.
 */
package com.quavalor.texasroadhouse

import android.content.Intent
import android.widget.ListView

import com.quavalor.texasroadhouse.fragments.MainSignUpFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OlderStartTest {

    @Test
    fun splashScreenOpensMainActivityOnTheSignUpChoiceWhenSignedOut() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The shadow records the started intent instead of launching it, so MainActivity must be
        // built from it by hand.
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Drains work posted during setup so the current fragment is settled before it is read.
        ShadowLooper.idleMainLooper()
        assertTrue(main.currentFragment is MainSignUpFragment)
        assertEquals(13, main.findViewById<ListView>(R.id.list_slidermenu).adapter.count)
    }
}
