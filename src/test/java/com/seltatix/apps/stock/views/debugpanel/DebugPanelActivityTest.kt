package com.seltatix.apps.stock.views.debugpanel

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quavalor.texasroadhouse.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J20: the debug panel lists the app's permissions and its first button clears the app's stored data. */
@RunWith(RobolectricTestRunner::class)
class DebugPanelActivityTest {

    @Test
    fun clearsPreferencesAndCachedFiles() {
        val activity = Robolectric.buildActivity(DebugPanelActivity::class.java).setup().get()
        val preferences = activity.getSharedPreferences("UserDefaults", Context.MODE_PRIVATE)
        preferences.edit().putString("lastStore", "102").commit()
        val cached = File(File(activity.cacheDir, "menus").apply { mkdirs() }, "menu.json").apply { writeText("{}") }

        assertTrue(activity.findViewById<TextView>(R.id.permissionsTextView).text.contains("android.permission.INTERNET"))
        activity.findViewById<View>(R.id.debugLogoutButton).performClick()

        assertFalse(preferences.contains("lastStore"))
        assertFalse(cached.exists())
        assertEquals(activity.getString(R.string.data_cleared), ShadowToast.getTextOfLatestToast())
    }
}
