package com.quavalor.texasroadhouse.fragments

import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.SplashScreen
import com.quavalor.texasroadhouse.fragments.mobilepay.PayBillFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PayConfirmationFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.SurveyFragment
import com.quavalor.texasroadhouse.fragments.order.CheckOutSummaryFragment
import com.quavalor.texasroadhouse.fragments.order.ItemDetailFragment
import com.quavalor.texasroadhouse.fragments.order.MenuFragment
import com.quavalor.texasroadhouse.fragments.order.PaymentFragment
import com.quavalor.texasroadhouse.fragments.order.SubMenuFragment
import com.quavalor.texasroadhouse.fragments.order.SummaryFragment
import com.quavalor.texasroadhouse.fragments.order.ThankYouFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PaymentMainFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment
import com.quavalor.texasroadhouse.fragments.waitlist.RequestWaitTimeFragment
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListConfirmationFragment
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListFragment
import com.quavalor.texasroadhouse.notification_centar.NotificationCenterFragment
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import com.squareup.picasso.PicassoProvider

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
import java.util.Date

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
        // Picasso's provider, which Android creates with the app (AppStart does the same for the start command).
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.currentFragment != null }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Lets a request that shows nothing on its own (a saved card, a site's settings) come back. */
    private fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    /** Taps the row of a list that shows the text, or the view of that row with the id. */
    private fun clickRow(list: RecyclerView, text: String, id: Int? = null) {
        fun shows(view: View): Boolean = (view is TextView && view.text.toString().equals(text, true))
                || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) })
        idleUntil { (0 until list.childCount).any { shows(list.getChildAt(it)) } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it) }
        (if (id == null) row else row.findViewById(id)).performClick()
    }

    private fun positiveButtonOfTheLatestDialog(): View? = when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        is android.app.AlertDialog -> dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        else -> null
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
    fun o2TheSignedInStartOpensHomeOnTheProfilesFavouriteLocation() {
        signIn()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        fun title() = (main.currentFragment as? HomeFragment)?.view?.findViewById<TextView>(R.id.text_location_title)?.text?.toString()
        idleUntil { title() == "Riverside Grill" }
        assertEquals("Riverside Grill", title())
        assertEquals(View.VISIBLE, main.currentFragment!!.requireView().findViewById<View>(R.id.btn_oo).visibility)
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
    fun o4TheWaitlistTakesAPartyFromTheQuoteToItsConfirmation() {
        homeOfFavouriteLocation()
        val request = open(RequestWaitTimeFragment())
        val sizes = request.requireView().findViewById<Spinner>(R.id.spinner_party_size)
        idleUntil { (sizes.adapter?.count ?: 0) > 0 }
        settle()
        sizes.setSelection(1, false)
        idleUntil { sizes.selectedItemPosition == 1 }
        click(R.id.btn_request_wait_time)
        idleUntil { main.currentFragment is WaitListFragment }
        assertEquals("2", main.currentFragment!!.requireView().findViewById<TextView>(R.id.text_total_number_party).text.toString())

        click(R.id.btn_confirm_on_waitlist)
        idleUntil { positiveButtonOfTheLatestDialog()?.isShown == true }
        positiveButtonOfTheLatestDialog()!!.performClick()
        idleUntil { main.currentFragment is WaitListConfirmationFragment }
        val number = main.currentFragment!!.requireView().findViewById<TextView>(R.id.waitListConfirmationConfirNumberValue)
        idleUntil { number.text.startsWith("G") }
        assertTrue(number.text.startsWith("G"))
    }

    @Test
    fun o6MobilePayPaysAnEnteredCheckAndOffersItsSurvey() {
        signIn()
        open(PaymentMainFragment())
        text(R.id.etPayYourBillEnterCode, "A1B2C3")
        click(R.id.btnEnterCode)
        idleUntil { main.currentFragment is PayBillFragment }
        settle()
        val pad = main.currentFragment!!.requireView().findViewById<ViewGroup>(R.id.layout_signature_container).getChildAt(0)
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        click(R.id.btn_pay)
        idleUntil { main.currentFragment is PayConfirmationFragment }
        val feedback = main.currentFragment!!.requireView().findViewById<View>(R.id.btnProvideFeedback)
        idleUntil { feedback.visibility == View.VISIBLE }

        feedback.performClick()
        idleUntil { main.currentFragment is SurveyFragment }
        click(R.id.etSkipSurvey)
        idleUntil { main.currentFragment is HomeFragment }
        assertTrue(main.currentFragment is HomeFragment)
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
    fun o7AnOnlineOrderGoesFromTheMenuThroughCheckoutToThankYou() {
        signIn()
        // What the pick-up time screen leaves for the menu: the site, its menu and the time chosen.
        Engine().siteId = "101"
        Engine().menuId = "1"
        Engine().orderingTime = OrderHelper.getTimeLongFormat(Date(System.currentTimeMillis() + 3_600_000))
        val menu = open(MenuFragment())
        clickRow(menu.requireView().findViewById(R.id.menu_container), "Sides")
        idleUntil { main.currentFragment is SubMenuFragment && main.currentFragment!!.view != null }
        clickRow(main.currentFragment!!.requireView().findViewById(R.id.menu_container), "Baked Potato", R.id.btn_select)
        idleUntil { main.currentFragment is ItemDetailFragment && main.currentFragment!!.view != null }
        click(R.id.action_button_container)
        idleUntil { main.currentFragment is MenuFragment && main.currentFragment !== menu && main.currentFragment!!.view != null }

        click(R.id.basket)
        idleUntil { main.currentFragment is SummaryFragment && main.currentFragment!!.view != null }
        settle()
        click(R.id.action_button_container)
        idleUntil { main.currentFragment is CheckOutSummaryFragment && main.currentFragment!!.view != null }
        click(R.id.actionButtonLayout)
        idleUntil { main.currentFragment is PaymentFragment && main.currentFragment!!.view != null }
        settle()
        click(R.id.pay_at_restaurant)
        click(R.id.relConfirm)
        idleUntil { main.currentFragment is ThankYouFragment }
        assertTrue(main.currentFragment is ThankYouFragment)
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
