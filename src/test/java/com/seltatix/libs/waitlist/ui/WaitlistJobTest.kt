package com.seltatix.libs.waitlist.ui

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard3.WaitlistViewModel
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stores.UserSteps
import stores.UserSteps.contrast
import stores.UserSteps.destination
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor
import stubs.server.StandInServers

/**
 * From the app's start: the home's waitlist button lists the stores with a waitlist; a guest
 * joins the nearest one's list (party size, the form, the quoted time) and is told so; on the Home
 * tab, the entry's banner, its buttons on the screen, checks the guest in and then gives up the
 * place in line. A check-in that the store refuses (the host stand was first) is told once.
 */
@RunWith(RobolectricTestRunner::class)
class WaitlistJobTest {

    /** From the start, a guest ([first] Silva, a party of 3) on the nearest store's waitlist, back on the Home tab with its banner. */
    private fun joinedAtHome(first: String): DashboardActivity {
        val dashboard = UserSteps.startAtTheDashboard()
        dashboard.tap("Waitlist")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_wait_list })
        // A store's card offers the waitlist alone: no Delivery button that does nothing.
        assertTrue(dashboard.waitFor { texts().contains("Join waitlist") })
        assertFalse(dashboard.texts().toString(), dashboard.texts().contains("Delivery"))
        dashboard.tap("Join waitlist")
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.waitlist_entry })

        // The chosen party size reads, light on its dark chip.
        dashboard.tap("3")
        val chosen = dashboard.findViewById<RecyclerView>(R.id.partySizeView).findViewHolderForAdapterPosition(2)!!.itemView as TextView
        assertTrue(chosen.isSelected)
        assertTrue(contrast(chosen.currentTextColor, (chosen.background.current as GradientDrawable).color!!.defaultColor) >= 4.5)
        mapOf(R.id.firstNameInput to first, R.id.lastNameInput to "Silva", R.id.emailInput to "${first.lowercase()}.silva@example.com",
            R.id.phoneInput to "5125550142").forEach { (id, text) -> dashboard.findViewById<EditText>(id).setText(text) }
        AppStart.tap(dashboard.findViewById(R.id.joinButton))
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.waitlist_confirm_time })
        AppStart.tap(dashboard.findViewById(R.id.checkoutButton))
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { destination() == R.id.waitlist_success })

        AppStart.tap(dashboard.findViewById(R.id.confirmButton))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_wait_list })
        AppStart.tap(dashboard.findViewById(R.id.nav_dashboard_home))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_dashboard_home && texts().contains("Check in") })
        return dashboard
    }

    @Test
    fun aGuestJoinsTheNearestStoresWaitlistChecksInAndLeaves() {
        val dashboard = joinedAtHome("Ana")
        // The banner: added now, ready around that time plus the quoted wait ("About 15 minutes").
        fun banner(id: Int) = dashboard.findViewById<TextView>(id).text.toString()
        val clock = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        val added = banner(R.id.contactView).removePrefix("Added at ").substringBefore(" for ")
        assertTrue(added, listOf(0L, 1L).map { LocalTime.now().minusMinutes(it).format(clock) }.contains(added))
        val quote = Regex("\\d+").find(banner(R.id.statusView))!!.value.toLong()
        assertEquals(dashboard.getString(R.string.waitlist_banner_ready_time, LocalTime.parse(added, clock).plusMinutes(quote).format(clock)),
            banner(R.id.timeView))
        dashboard.tap("Check in")
        assertEquals(dashboard.getString(R.string.waitlist_banner_cancel_message), UserSteps.dialogMessage())
        UserSteps.answer()
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains("You're checked in") })
        dashboard.tap("Leave the waitlist")
        UserSteps.answer()
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().contains(getString(R.string.waitlist_banner_canceled)) })
    }

    @Test
    fun aRefusedCheckInIsToldOnce() {
        val dashboard = joinedAtHome("Bea")
        // The host stand checks the party in first: the app's check-in is refused, and the message is not told again on the next tabs.
        val entry = ViewModelProvider(dashboard)[WaitlistViewModel::class.java].entryStateLive.value!!.valueOrNull!!
        (URL("http://127.0.0.1:${StandInServers.APP_PORT}/waitlist/${entry.extref}/checkin").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("{\"WaitlistId\":\"${entry.waitlistId}\"}".toByteArray()) }
            assertEquals(200, responseCode)
        }
        dashboard.tap("Check in")
        UserSteps.answer()
        assertTrue(dashboard.waitFor { runCatching { UserSteps.dialogMessage() }.getOrNull() == "Only a party that is waiting can check in." })
        val told = ShadowAlertDialog.getLatestAlertDialog()!!
        UserSteps.answer()
        for (tab in listOf(R.id.nav_dashboard_order, R.id.nav_dashboard_home, R.id.nav_dashboard_wait_list)) {
            AppStart.tap(dashboard.findViewById(tab))
            assertTrue(dashboard.waitFor { destination() == tab })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // A loading dialog that a tab shows meanwhile is no message told again.
            assertSame(told, ShadowAlertDialog.getLatestAlertDialog())
        }
    }
}
