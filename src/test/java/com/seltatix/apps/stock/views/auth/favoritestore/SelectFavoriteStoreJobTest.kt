/*
 * Runs one favourite-store flow on a single dashboard activity through the AccountSteps helpers.
 * It creates and signs in a fresh account in Austin, opens the profile from the drawer and taps
 * the FavoriteStoreSelectionView to reach SelectFavoriteStoreActivity. The test hands the picker's
 * result to the dashboard itself, then checks the shown address, saves, and signs out and back in
 * to check that the profile still shows the store.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The favourite store: from the profile screen a signed-in user in Austin opens the picker,
 * which lists the stores near the device under its title; the one selected shows on the profile
 * (street above city) and is saved; after signing out and in, the profile shows it again.
 */
@RunWith(RobolectricTestRunner::class)
class SelectFavoriteStoreJobTest {

    /**
     * The window y of a text view's top edge, used to tell which of two texts sits higher.
     */
    private fun top(view: TextView) = IntArray(2).also(view::getLocationInWindow)[1]

    @Test
    fun aStoreNearTheDeviceIsSavedAsTheFavourite() {
        val dashboard = AccountSteps.dashboard(inAustin = true)
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("robin.store@example.com"), AccountSteps.PASSWORD)
        AccountSteps.drawer(dashboard, R.id.profileBtn)
        AppStart.tap(AccountSteps.find(dashboard, FavoriteStoreSelectionView::class.java))

        val picker = AccountSteps.opened() as SelectFavoriteStoreActivity
        val select = picker.getString(R.string.store_card_select)
        // If the Select button never appears, the failure message lists every text on the picker.
        assertTrue(AccountSteps.texts(picker).toString(), AccountSteps.eventually { AccountSteps.texts(picker).contains(select) })
        val button = AccountSteps.withText(picker, select)
        assertTrue(top(AccountSteps.withText(picker, picker.getString(R.string.activity_select_favorite_store))) < top(button))
        AppStart.tap(button)
        val chosen = shadowOf(picker).resultIntent
        // The picker's result code and intent are delivered to the dashboard as the answer to the
        // picker's own intent, before the profile is read.
        shadowOf(dashboard).receiveResult(picker.intent, shadowOf(picker).resultCode, chosen)
        AccountSteps.idle()
        assertTrue(AccountSteps.texts(dashboard).toString(), AccountSteps.texts(dashboard).contains("120 River Rd"))
        assertTrue(top(AccountSteps.withText(dashboard, "120 River Rd")) < top(AccountSteps.withText(dashboard, "Austin, TX 78701")))

        val list = AccountSteps.find(dashboard, RecyclerView::class.java) { it.findViewById<View>(R.id.favoriteStoreView) != null }
        // Scrolls to the last row so that rows near the end, where Save is expected, are laid out
        // before withText looks for Save.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AccountSteps.idle()
        AppStart.tap(AccountSteps.withText(dashboard, dashboard.getString(R.string.save)))
        val user = { DrabeLioApplication.getInstance().userRepository.getCurrentUserOrNull() as DrabeLioUser }
        // The lambda re-reads the repository on each try. The saved favourite must equal the id
        // that the picker returned under store_id_key.
        assertTrue(AccountSteps.eventually { user().favoriteLocation == chosen.getStringExtra("store_id_key") })
        assertEquals("78701", user().zipCode)

        // Reopened after signing out and in, the profile shows the saved store again.
        dashboard.onBackPressed()
        AccountSteps.drawer(dashboard, R.id.signOutBtn)
        // Sign-out asks for confirmation, and tapping its positive button confirms it.
        AppStart.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AccountSteps.signIn(dashboard, "robin.store@example.com", AccountSteps.PASSWORD)
        AccountSteps.drawer(dashboard, R.id.profileBtn)
        assertTrue(AccountSteps.texts(dashboard).toString(), AccountSteps.eventually { AccountSteps.texts(dashboard).contains("120 River Rd") })
    }
}
