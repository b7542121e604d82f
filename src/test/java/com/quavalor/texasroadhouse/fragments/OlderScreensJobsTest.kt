package com.quavalor.texasroadhouse.fragments

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.mobilepay.PayBillFragment
import com.quavalor.texasroadhouse.fragments.order.MenuFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PaymentMainFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment
import com.quavalor.texasroadhouse.fragments.waitlist.RequestWaitTimeFragment
import com.quavalor.texasroadhouse.notification_centar.NotificationCenterFragment
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.Engine
import com.squareup.picasso.Picasso

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

import stubs.server.StandInServers

import java.time.Duration

/**
 * The older generation's jobs, each from MainActivity through MainPresenter.openFragment, against the
 * stand-in server (stubs/), as a user takes them.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensJobsTest {
    private lateinit var main: MainActivity

    @Before
    fun startApp() {
        StandInServers.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.currentFragment != null }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun <T : BaseFragment> open(fragment: T): T {
        main.presenter.openFragment(fragment, "test")
        idleUntil { main.currentFragment === fragment && fragment.view != null }
        return fragment
    }

    private fun text(id: Int, value: String) = main.currentFragment!!.requireView().findViewById<EditText>(id).setText(value)

    private fun click(id: Int) = main.currentFragment!!.requireView().findViewById<View>(id).performClick()

    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun authToken(): String? = Engine().getAuthToken(PreferenceManager.getDefaultSharedPreferences(main))

    private fun signIn(password: String = "Password1!") {
        open(LogInFragment())
        text(R.id.edit_email, "sam.rivera@example.com")
        text(R.id.edit_password, password)
        val before = ShadowDialog.getLatestDialog()
        click(R.id.btn_login)
        idleUntil { !authToken().isNullOrEmpty() || ShadowDialog.getLatestDialog() !== before }
        // The log-in screen clears its button's pressed look 100 ms after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun homeOfFavouriteLocation(): HomeFragment {
        signIn()
        Engine().favId = 1
        val home = open(HomeFragment())
        idleUntil { home.requireView().findViewById<TextView>(R.id.text_location_title).text.toString() == "Riverside Grill" }
        return home
    }

    @Test
    fun o1LogInRefusesAWrongPasswordAndKeepsTheSessionOfTheRightOne() {
        signIn("wrong-password")
        assertEquals("The email or password is incorrect.", dialogMessage())
        assertTrue(authToken().isNullOrEmpty())

        signIn()
        assertTrue(!authToken().isNullOrEmpty())
    }

    @Test
    fun o2HomeShowsTheFavouriteLocationOfTheSignedInUser() {
        val home = homeOfFavouriteLocation()
        assertEquals("Riverside Grill", home.requireView().findViewById<TextView>(R.id.text_location_title).text.toString())
    }

    @Test
    fun o3LocationSearchListsTheMatchingRestaurants() {
        val locations = open(LocationsFragment())
        val field = locations.requireView().findViewById<EditText>(R.id.edit_location)
        field.setText("Hillcrest")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = locations.requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun o4RequestWaitTimeOffersThePartySizesOfTheFavouriteSite() {
        homeOfFavouriteLocation()
        val request = open(RequestWaitTimeFragment())
        val sizes = request.requireView().findViewById<Spinner>(R.id.spinner_party_size)
        idleUntil { (sizes.adapter?.count ?: 0) > 0 }
        assertTrue((sizes.adapter?.count ?: 0) > 0)
    }

    @Test
    fun o6MobilePayOpensTheBillOfAnEnteredCheckCode() {
        signIn()
        open(PaymentMainFragment())
        text(R.id.etPayYourBillEnterCode, "A1B2C3")
        click(R.id.btnEnterCode)
        idleUntil { main.currentFragment is PayBillFragment }
        assertTrue(main.currentFragment is PayBillFragment)
    }

    @Test
    fun o5RewardsListsTheRewardsOfTheSignedInUser() {
        signIn()
        val rewards = open(RewardsFragment())
        val list = rewards.requireView().findViewById<RecyclerView>(R.id.recyclerRewards)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue((list.adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun o7OnlineOrderMenuListsTheSitesMenu() {
        Engine().siteId = "101"
        // Picasso's provider hands it the context in an installed app; here it is given directly.
        Picasso.setSingletonInstance(Picasso.Builder(main).build())
        val menu = open(MenuFragment())
        val list = menu.requireView().findViewById<RecyclerView>(R.id.menu_container)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue((list.adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun o8NotificationCentreListsTheUsersNotifications() {
        signIn()
        val centre = open(NotificationCenterFragment())
        val list = centre.requireView().findViewById<RecyclerView>(R.id.notifView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter?.itemCount)
    }

    @Test
    fun o9ManageAccountLogsOut() {
        signIn()
        open(ManageAccountFragment())
        click(R.id.btn_auth)
        idleUntil { authToken().isNullOrEmpty() }
        assertTrue(authToken().isNullOrEmpty())
    }
}
