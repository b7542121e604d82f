package com.seltatix.apps.stock.views.order.pickup

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stores.UserSteps
import stores.UserSteps.contrast
import stores.UserSteps.destination
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * From the app's start: a pickup at the nearest store asks for the time; a later time chosen
 * in the grid reads on its slot, which stands apart from the others, and, confirmed, opens the
 * menu, back from which it stays (ASAP opens it in every start at the menu, UserSteps.startAtTheMenu). At night, when the store is closed, the screen offers no ASAP and waits for a later time.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTimeJobTest {

    @get:Rule
    val clock = UserSteps.DeviceClock()

    @Test
    fun atNightThePickupTimeScreenOffersNoAsap() {
        val dashboard = UserSteps.startAtThePickupTime(clock, 3)

        val later = dashboard.findViewById<CompoundButton>(R.id.timeSelectionLaterCheckbox)
        assertTrue(dashboard.waitFor { later.isChecked })
        assertFalse(dashboard.findViewById<View>(R.id.timeSelectionAsapCheckbox).isShown)
        assertFalse(dashboard.findViewById<View>(R.id.proceedButton).isEnabled)
        assertTrue(dashboard.texts().toString(), dashboard.texts().contains("Switch to curbside"))
    }

    @Test
    fun aLaterTimeReadsOnItsSlotAndOpensTheMenu() {
        val dashboard = UserSteps.startAtThePickupTime(clock, 15)

        val proceed = dashboard.findViewById<View>(R.id.proceedButton)
        // The store's times come first, with ASAP chosen while it is open; then Later is picked.
        assertTrue(dashboard.waitFor { findViewById<CompoundButton>(R.id.timeSelectionAsapCheckbox).isChecked })
        AppStart.tap(dashboard.findViewById(R.id.timeSelectionLaterCheckbox))
        assertFalse(dashboard.waitFor { proceed.isEnabled })
        val grid = dashboard.findViewById<RecyclerView>(R.id.gridRecycler)
        AppStart.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(dashboard.waitFor { proceed.isEnabled })
        // The chosen slot shows the chosen art, its dark time reads on it, and it stands apart from an open slot.
        val slot = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(dashboard.getDrawable(R.drawable.later_time_grid_selected)!!.constantState, slot.background.constantState)
        fun ground(art: Int) = ImageIO.read(dashboard.resources.openRawResource(art)).getRGB(0, 0)
        val chosen = ground(R.drawable.later_time_grid_selected)
        assertTrue(contrast(slot.findViewById<TextView>(R.id.text).currentTextColor, chosen) >= 4.5)
        assertTrue(contrast(chosen, ground(R.drawable.later_time_grid_unselected)) >= 1.3)

        AppStart.tap(proceed)
        assertTrue(dashboard.waitFor { destination() == R.id.nav_menu })
        // Back from the menu, the time screen stays for another time.
        dashboard.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.nav_order_time_selection, dashboard.destination())
    }
}
