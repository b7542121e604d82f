/*
 * A single banner instance is bound to entries that differ only in status code. View references
 * taken after the first bind are checked again after later binds, so bindConfirmation must update
 * the same views in place.
 */
package com.seltatix.libs.waitlist.ui.confirmationbanner

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.waitlist.StatusCode
import app.waitlist.WaitlistConfirmation
import app.waitlist.WaitlistStatus
import com.quavalor.texasroadhouse.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home banner shows the waitlist entry; checking in is offered only while the party waits,
 * leaving until it is seated, and a cancelled entry folds the banner to its cancelled line.
 */
@RunWith(RobolectricTestRunner::class)
class WaitlistConfirmationBannerTest {

    /**
     * The fixture fixes every field except the status code, including the party of 4 and the two
     * booleans that the highChairView and wheelChairView assertions depend on.
     */
    private fun entry(code: StatusCode) = WaitlistConfirmation(
        "ext-7", "C41", "41", DateTime(2026, 1, 5, 18, 0), "Ann", "5551234567", "ann@example.com",
        4, true, false, 20, WaitlistStatus("s1", code, "You're on the list", "About 20 minutes"),
        street = "1 Main St", city = "Springfield", state = "IL", zip = "62701", storeName = "Springfield",
    )

    @Test
    fun bannerFollowsTheEntrysStatus() {
        // The banner is built from a context wrapped in the app's theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val banner = WaitlistConfirmationBanner(context)

        banner.bindConfirmation(entry(StatusCode.WAITING))
        assertEquals("You're on the list", banner.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals("Party of 4", banner.findViewById<TextView>(R.id.partySizeView).text.toString())
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.highChairView).visibility)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.wheelChairView).visibility)
        // The test takes the view with id cancelButton as check-in and the one with id
        // confirmButton as leave.
        val checkIn = banner.findViewById<View>(R.id.cancelButton)
        val leave = banner.findViewById<View>(R.id.confirmButton)
        assertTrue(checkIn.isEnabled && leave.isEnabled)

        // SERVICE_READY turns check-in off but keeps leave on; SEATED then turns leave off as
        // well.
        banner.bindConfirmation(entry(StatusCode.SERVICE_READY))
        assertFalse(checkIn.isEnabled)
        assertTrue(leave.isEnabled)

        banner.bindConfirmation(entry(StatusCode.SEATED))
        assertFalse(leave.isEnabled)

        // A cancelled entry shows canceledView and removes detailsView from layout.
        banner.bindConfirmation(entry(StatusCode.CANCELED))
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.canceledView).visibility)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.detailsView).visibility)
    }
}
