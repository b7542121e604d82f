/*
 * Robolectric tests that build DebugPanelActivity with setup() and seed the "UserDefaults" shared
 * preferences and the cache directory. They then press the panel's buttons through AppStart.tap
 * and the AccountSteps lookups, and read back the stored values, files, started intents and the
 * latest toast. Each test builds its own activity. Screens that a button opens are fetched with
 * AccountSteps.opened().
 */
package com.seltatix.apps.stock.views.debugpanel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The debug panel lists the app's permissions and its first button clears the app's stored data;
 * its other buttons share the data file, list the stored preferences and clear the place search history.
 */
@RunWith(RobolectricTestRunner::class)
class DebugPanelActivityTest {

    @Test
    fun clearsPreferencesAndCachedFiles() {
        val activity = Robolectric.buildActivity(DebugPanelActivity::class.java).setup().get()
        val preferences = activity.getSharedPreferences("UserDefaults", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the value is stored before the logout tap is expected
        // to remove it.
        preferences.edit().putString("lastStore", "102").commit()
        // The file sits in a subdirectory of cacheDir, so this checks that the clearing reaches
        // nested files and not only top-level ones.
        val cached = File(File(activity.cacheDir, "menus").apply { mkdirs() }, "menu.json").apply { writeText("{}") }

        assertTrue(activity.findViewById<TextView>(R.id.permissionsTextView).text.contains("android.permission.INTERNET"))
        AppStart.tap(activity.findViewById(R.id.debugLogoutButton))

        assertFalse(preferences.contains("lastStore"))
        assertFalse(cached.exists())
        assertEquals(activity.getString(R.string.data_cleared), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharesTheDataAndOpensThePreferencesAndMapboxPanels() {
        val activity = Robolectric.buildActivity(DebugPanelActivity::class.java).setup().get()
        activity.getSharedPreferences("UserDefaults", Context.MODE_PRIVATE).edit().putString("lastCity", "Austin").commit()

        AppStart.tap(AccountSteps.withText(activity, "Share data"))
        // The started intent is a chooser that carries the ACTION_SEND intent in EXTRA_INTENT; the
        // !! fails the test if nothing is wrapped there.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The authority shows that the shared stream is a content URI served by the app's file
        // provider.
        assertEquals("com.quavalor.texasroadhouse.fileprovider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        AppStart.tap(AccountSteps.withText(activity, "Shared preferences"))
        val preferences = AccountSteps.opened()!!
        // The failure message prints every text on the opened screen.
        assertTrue(AccountSteps.texts(preferences).toString(), AccountSteps.texts(preferences).contains("Austin"))

        // The last button lies below the fold: the panel scrolls to it.
        AppStart.tap(AccountSteps.withText(activity, "Mapbox"))
        AppStart.tap(AccountSteps.withText(AccountSteps.opened()!!, "Clear places"))
        assertEquals("Cleared place search history", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aClearedNumberIsNotSaved() {
        val activity = Robolectric.buildActivity(DebugPanelActivity::class.java).setup().get()
        val preferences = activity.getSharedPreferences("UserDefaults", Context.MODE_PRIVATE)
        preferences.edit().putInt("visits", 3).commit()

        AppStart.tap(AccountSteps.withText(activity, "Shared preferences"))
        val screen = AccountSteps.opened()!!
        // Each preference row is found by its field's hint, which holds the preference key.
        val field = AccountSteps.find(screen, EditText::class.java) { it.hint == "visits" }
        field.setText("")
        // The save button is looked up inside the field's own row, so it saves that field.
        AppStart.tap((field.parent as View).findViewById(R.id.saveButton))

        // Saving the empty field keeps the stored 3; if the key had been removed, the default 0
        // would come back instead.
        assertEquals(3, preferences.getInt("visits", 0))
    }
}
