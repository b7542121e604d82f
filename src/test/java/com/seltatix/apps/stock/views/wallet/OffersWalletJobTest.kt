package com.seltatix.apps.stock.views.wallet

import android.os.Looper
import android.view.View
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.GlobalNavDirections
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.await
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.idleUntil
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.signIn
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.startDashboard
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.tap
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * From the app's start: a VIP club member opens the offers wallet from the dashboard, opens the
 * offer meant for them, and an expired code on the add-offer screen is refused with its message (a
 * good one goes back to the wallet, and the screen opens again for the next);
 * a member outside the club is offered its form (with what the profile holds), and a guest's
 * wallet is a card that offers to sign up.
 */
@RunWith(RobolectricTestRunner::class)
class OffersWalletJobTest {

    @After
    fun forgetStart() = AppStart.setAppInitializer(null)

    /** Signs the user in from the start and opens the wallet, once its first card shows the view [shown]. */
    private fun walletOf(email: String, shown: Int): Pair<DashboardActivity, RecyclerView> {
        StandInServers.start()
        val dashboard = startDashboard()
        signIn(email)
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenWallet())
        val cards = dashboard.await(OffersWalletFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerList)
        idleUntil { cards.childCount > 0 && cards.getChildAt(0).findViewById<View?>(shown) != null }
        return dashboard to cards
    }

    @Test
    fun aMemberOpensAnOfferAndAnExpiredCodeIsRefused() {
        val (dashboard, offers) = walletOf("jo.vip@example.com", R.id.confirmButton)
        tap(offers.getChildAt(0).findViewById(R.id.confirmButton))
        val offer = dashboard.await(OfferDetailFragment::class.java).requireView()
        assertEquals("Free Appetizer", offer.findViewById<TextView>(R.id.summaryText).text.toString())

        dashboard.navController.navigateUp()
        // The button that opens the add-offer screen says so.
        val addOffer = dashboard.await(OffersWalletFragment::class.java).requireView().findViewById<TextView>(R.id.loadMoreButton)
        assertEquals(dashboard.getString(R.string.add_offer_title), addOffer.text.toString())
        tap(addOffer)
        val add = dashboard.await(AddOfferFragment::class.java).requireView()
        add.findViewById<EditText>(R.id.inputEdit).setText("OLD-2019")
        tap(add.findViewById<CompoundButton>(R.id.visibilityToggle))
        tap(add.findViewById(R.id.submitButton))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertEquals("Sorry! This code has expired", add.findViewById<TextInputLayout>(R.id.inputLayout).error.toString())
        // A good code goes back to the wallet, whose add-offer screen then opens again for the next.
        tap(add.findViewById<CompoundButton>(R.id.visibilityToggle))
        tap(add.findViewById(R.id.submitButton))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        tap(dashboard.await(OffersWalletFragment::class.java).requireView().findViewById(R.id.loadMoreButton))
        dashboard.await(AddOfferFragment::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.nav_add_offer, dashboard.navController.currentDestination?.id)
    }

    @Test
    fun aMemberOutsideTheClubIsOfferedToJoinIt() {
        val card = walletOf("sam.rivera@example.com", R.id.saveButton).second
        assertEquals("78701", card.getChildAt(0).findViewById<EditText>(R.id.noteEdit).text.toString())
    }

    @Test
    fun aGuestIsOfferedToSignUp() {
        StandInServers.start()
        val dashboard = startDashboard()
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenWallet())
        val card = dashboard.await(OffersWalletFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerList)
        idleUntil { card.childCount > 0 && card.getChildAt(0).findViewById<View?>(R.id.primaryButton) != null }
        tap(card.getChildAt(0).findViewById(R.id.primaryButton))
        assertEquals(AppSignUpActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }
}
