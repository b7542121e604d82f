package com.quavalor.texasroadhouse.fragments

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.SplashScreen
import com.quavalor.texasroadhouse.adapter.RewardsActivityAdapter
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.quavalor.texasroadhouse.di.AppModule
import com.quavalor.texasroadhouse.fragments.mobilepay.CheckDetailsFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.ManagePaymentFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PayBillFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PayConfirmationFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.SurveyFragment
import com.quavalor.texasroadhouse.fragments.order.CheckOutSummaryFragment
import com.quavalor.texasroadhouse.fragments.order.GuestOrderFragment
import com.quavalor.texasroadhouse.fragments.order.ItemCustomizeFragment
import com.quavalor.texasroadhouse.fragments.order.ItemDetailFragment
import com.quavalor.texasroadhouse.fragments.order.MenuFragment
import com.quavalor.texasroadhouse.fragments.order.PaymentFragment
import com.quavalor.texasroadhouse.fragments.order.PickUpTimeFragment
import com.quavalor.texasroadhouse.fragments.order.SubMenuFragment
import com.quavalor.texasroadhouse.fragments.order.SummaryFragment
import com.quavalor.texasroadhouse.fragments.order.ThankYouFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PaymentMainFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardScanFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardSelectedFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment
import com.quavalor.texasroadhouse.fragments.rewards.ViewActivityRewardsFragment
import com.quavalor.texasroadhouse.fragments.waitlist.RequestWaitTimeFragment
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListConfirmationFragment
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListFragment
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.notification_centar.DetailNotificationMessage
import com.quavalor.texasroadhouse.notification_centar.NotificationCenterFragment
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import com.seltatix.apps.stock.AppStart
import stores.UserSteps
import com.squareup.picasso.PicassoProvider

import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

import stubs.server.StandInServers

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * The older generation's jobs, each from its start (SplashScreen, then MainActivity), against the
 * stand-in server (stubs/), as a user takes them: by tapping what the screen draws (the side menu,
 * the home's buttons; a screen that nothing in the app opens through MainPresenter.openFragment),
 * with the harmless mistake that each form checks. Tests that read whether words fit their buttons
 * draw with real fonts (GraphicsMode NATIVE). The presenters' requests (RxJava's io scheduler) run on
 * the thread that makes them, so each server answer is back on the main looper before the next
 * step, however loaded the machine.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensJobsTest {
    private lateinit var main: MainActivity
    private lateinit var mainController: ActivityController<MainActivity>

    @get:Rule
    val clock = UserSteps.DeviceClock()

    @Before
    fun startApp() {
        StandInServers.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The device's clock reads three in the afternoon whenever the test runs: the restaurants are open.
        clock.at(15)
        // Picasso's provider, which Android creates with the app (AppStart does the same for the start command).
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A choice in a picker reaches its listener as on Android, with the chosen row's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The user lets the app use the device's location when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startFromSplash()
    }

    /** The older start: SplashScreen, then the MainActivity it opens. */
    private fun startFromSplash() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        mainController = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        main = mainController.get()
        idleUntil { main.currentFragment != null }
    }

    /** What a guest's location and checkout leave in the app's shared state. */
    @After
    fun clearTheGuestsState() {
        RxJavaPlugins.setIoSchedulerHandler(null)
        RxAndroidPlugins.setMainThreadSchedulerHandler(null)
        System.clearProperty("robolectric.useRealSpinnerSelection")
        Engine().favId = 0
        Engine().clearBasket()
        Engine.setGuestInfo(null)
        Engine.isCheckOut = false
        Engine.isFromGuest = false
        Engine.openNextPage = null
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The shown text view in the view (or the view itself) that reads the text. */
    private fun words(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text.toString().equals(text, true) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { words(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row of a list that shows the text, or the view of that row with the id. */
    private fun clickRow(list: ViewGroup, text: String, id: Int? = null) {
        idleUntil { (0 until list.childCount).any { words(list.getChildAt(it), text) != null } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { words(it, text) != null }
        AppStart.tap(if (id == null) row else row.findViewById(id))
    }

    /**
     * Opens the side menu from the bar's menu button and taps its row with the title. The menu slides
     * in and out as the screen draws its frames, which Robolectric leaves to the test.
     */
    private fun menu(title: String) {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val screen = main.window.decorView
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        AppStart.tap(main.findViewById(R.id.img_nav_icon))
        idleUntil { screen.draw(frame); drawer.isDrawerOpen(GravityCompat.START) }
        val list = main.findViewById<ListView>(R.id.list_slidermenu)
        // A row below the screen's edge comes into sight as the user swipes the list up to its end.
        if ((0 until list.childCount).none { words(list.getChildAt(it), title) != null }) list.setSelection(list.count - 1)
        clickRow(list, title)
        idleUntil { screen.draw(frame); !drawer.isDrawerVisible(GravityCompat.START) }
        // One frame more lifts the shade that the menu casts over the page (it would take the next tap).
        screen.draw(frame)
    }

    /** Opens the drop-down list of the picker with the id (by the view that opens it) and taps its item that reads the text. */
    private fun choose(id: Int, item: String, opener: Int = id) {
        click(opener)
        var row: TextView? = null
        idleUntil { row = WindowManagerGlobal.getInstance().windowViews.firstNotNullOfOrNull { words(it, item) }; row?.isLaidOut == true }
        AppStart.tap(checkNotNull(row) { "the list shows no $item" })
        idleUntil { (view(id) as Spinner).selectedItem == item }
    }

    private fun onScreen(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** The inner view is drawn within the outer one (where a tap on it goes to the outer one). */
    private fun assertInside(outer: View, inner: View) =
        assertTrue("${onScreen(inner)} stands outside ${onScreen(outer)}", onScreen(outer).contains(onScreen(inner)))

    /** Taps the button with the id, whose words must lie on it. */
    private fun tapButton(id: Int, label: String) {
        val button = view(id)
        assertInside(button, words(button.parent as View, label)!!)
        AppStart.tap(button)
    }

    /** The words read on the nearest solid ground drawn behind them, at 4.5:1 or more. */
    private fun assertReadable(words: TextView) {
        var ground: Int? = null
        var view: View? = words
        while (ground == null && view != null) {
            ground = when (val drawn = view.background?.current) {
                is ColorDrawable -> drawn.color
                is GradientDrawable -> drawn.color?.defaultColor
                else -> null
            }?.takeIf { Color.alpha(it) > 0 }
            view = view.parent as? View
        }
        val ratio = UserSteps.contrast(words.currentTextColor, ground ?: Color.WHITE)
        assertTrue("'${words.text}' reads at $ratio:1 on its ground", ratio >= 4.5)
    }

    private fun positiveButtonOfTheLatestDialog(): View? = when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        is android.app.AlertDialog -> dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        else -> null
    }

    private inline fun <reified T : BaseFragment> await(): T {
        idleUntil { main.currentFragment is T && main.currentFragment!!.view != null }
        val shown = main.currentFragment
        check(shown is T) { "${T::class.simpleName} is not on screen, $shown is" }
        return shown
    }

    private fun <T : BaseFragment> open(fragment: T): T {
        main.presenter.openFragment(fragment, "test")
        idleUntil { main.currentFragment === fragment && fragment.view != null }
        return fragment
    }

    private fun text(id: Int, value: String) = main.currentFragment!!.requireView().findViewById<EditText>(id).setText(value)

    private fun view(id: Int): View = main.currentFragment!!.requireView().findViewById(id)

    private fun click(id: Int) = AppStart.tap(view(id))

    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Waits for the latest dialog to say the message, and checks that it does. */
    private fun assertDialogSays(message: String) {
        idleUntil { dialogMessage() == message }
        assertEquals(message, dialogMessage())
    }

    private fun authToken(): String? = Engine().getAuthToken(PreferenceManager.getDefaultSharedPreferences(main))

    /** A new account at the first restaurant, made on the stand-in server as the sign-up screen makes one; returns its email. */
    private fun newAccount(): String {
        val email = "older${System.nanoTime()}@example.com"
        val body = Gson().toJson(mapOf("email" to email, "password" to "Password1!", "first_name" to "Ann", "last_name" to "Lee", "favorite_location" to 1))
        AppModule(main).provideApiServiceNSR().signUp(main.getString(R.string.ApiCall_signup), body).blockingGet()
        return email
    }

    /** Logs in from the start's log-in link (or on the log-in screen already open). */
    private fun signIn(password: String = "Password1!", email: String = "sam.rivera@example.com") {
        if (main.currentFragment !is LogInFragment) {
            click(R.id.loginBtnBottom)
            await<LogInFragment>()
        }
        text(R.id.edit_email, email)
        text(R.id.edit_password, password)
        val before = ShadowDialog.getLatestDialog()
        click(R.id.btn_login)
        idleUntil { !authToken().isNullOrEmpty() || ShadowDialog.getLatestDialog() !== before }
        // The log-in screen clears its button's pressed look 100 ms after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun homeOfFavouriteLocation(email: String = "sam.rivera@example.com"): HomeFragment {
        signIn(email = email)
        val home = await<HomeFragment>()
        idleUntil { home.requireView().findViewById<TextView>(R.id.text_location_title).text.toString() == "Riverside Grill" }
        return home
    }

    /** A password field shows dots, not the password. */
    private fun assertHidesItsText(id: Int) =
        assertTrue((view(id) as EditText).transformationMethod is PasswordTransformationMethod)

    @Test
    fun o1LogInRefusesAWrongPasswordAndKeepsTheSessionOfTheRightOne() {
        signIn("wrong-password")
        assertHidesItsText(R.id.edit_password)
        assertDialogSays("The email or password is incorrect.")
        assertTrue(authToken().isNullOrEmpty())

        signIn()
        assertTrue(!authToken().isNullOrEmpty())
        // The session started: the user is taken on to the home page.
        await<HomeFragment>()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun o1ASignUpWaitsForMatchingPasswordsAndItsSecurityQuestionThenResetsThePassword() {
        val email = "ann${System.nanoTime()}@example.com"
        await<MainSignUpFragment>()
        click(R.id.btn_sign_up_with_email)
        val signUp = await<SignUpWithEmailFragment>()
        // The favourite restaurant is chosen from its list, which the field's first tap opens.
        click(R.id.edit_fav_location)
        await<FavLocationFragment>()
        AppStart.tap(main.findViewById(R.id.back_button))
        idleUntil { main.currentFragment === signUp && signUp.view != null }
        assertHidesItsText(R.id.edit_password_sign_up)
        assertHidesItsText(R.id.confirm_edit_password_sign_up)
        text(R.id.edit_email, email)
        text(R.id.edit_password_sign_up, "Password1!")
        text(R.id.confirm_edit_password_sign_up, "Password2!")
        text(R.id.edit_first_name, "Ann")
        text(R.id.edit_last_name, "Lee")
        text(R.id.edit_phone_number, "5125550142")
        choose(R.id.edit_security_qs, "What was your high school mascot?")
        text(R.id.edit_security_aw, "Austin")
        text(R.id.edit_fav_location, "Riverside Grill")
        click(R.id.checkMarkAgree)
        // The passwords differ: the account can't be made.
        assertFalse(view(R.id.btn_sign_up_with_email).isEnabled)
        text(R.id.confirm_edit_password_sign_up, "Password1!")
        // A password field's Show button hides when the field loses the focus, with no words left behind.
        click(R.id.edit_password_sign_up)
        click(R.id.confirm_edit_password_sign_up)
        assertTrue(view(R.id.btn_show_confirm_pwd).isShown && !view(R.id.btn_show).isShown)
        assertFalse("Show" in AppStart.texts(main))
        assertTrue(view(R.id.btn_sign_up_with_email).isEnabled)
        click(R.id.btn_sign_up_with_email)
        AppStart.tap(positiveButtonOfTheLatestDialog()!!)
        idleUntil { !authToken().isNullOrEmpty() }
        assertTrue(!authToken().isNullOrEmpty())
        // The welcome notice's OK leads on to the home page, which asks the new user (who chose no
        // favourite restaurant here) for one.
        assertDialogSays("Welcome!")
        AppStart.tap(positiveButtonOfTheLatestDialog()!!)
        await<SearchRoadhouseFragment>()

        open(MainLoginFragment())
        click(R.id.forgotPassword_main)
        await<ForgotPasswordFragment>()
        text(R.id.edit_email, email)
        click(R.id.btn_get_pw)
        await<ForgotPasswordSecurityQuestion>()
        assertEquals("What was your high school mascot?", (view(R.id.edit_security_qs) as TextView).text.toString())
        text(R.id.edit_security_aw, "Dallas")
        tapButton(R.id.btn_get_pw, "Reset password")
        assertDialogSays("The answer to the security question is incorrect.")
        text(R.id.edit_security_aw, "Austin")
        click(R.id.btn_get_pw)
        assertDialogSays("A temporary password was sent to $email.")
        AppStart.tap(positiveButtonOfTheLatestDialog()!!)
        await<LogInFragment>()
    }

    @Test
    fun o1AGuestReachesHomeAtTheRestaurantItChoseAndIsAskedToLogInBeforePaying() {
        await<MainSignUpFragment>()
        click(R.id.btn_login)
        await<SearchRoadhouseFragment>()
        val field = view(R.id.edit_location) as EditText
        field.setText("Hillcrest")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val favourites = await<FavLocationFragment>()
        // The list's results ask the layout's map fragment for its map.
        idleUntil { (favourites.requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation).adapter?.itemCount ?: 0) > 0 }
        assertTrue(favourites.childFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)
        clickRow(favourites.requireView().findViewById(R.id.recyclerViewLocation), "Hillcrest Grill")
        val home = await<HomeFragment>()
        idleUntil { home.requireView().findViewById<TextView>(R.id.text_location_title).text.contains("Hillcrest") }
        assertTrue(home.requireView().findViewById<TextView>(R.id.text_location_title).text.contains("Hillcrest"))
        assertTrue(authToken().isNullOrEmpty())

        idleUntil { view(R.id.btn_pay_your_bill).isShown }
        click(R.id.btn_pay_your_bill)
        assertDialogSays(main.getString(R.string.pay_your_bill_account_needed))
        assertTrue(main.currentFragment === home)
    }

    @Test
    fun o2TheSignedInStartOpensOnTheProfilesFavouriteLocation() {
        signIn()
        startFromSplash()
        fun title() = (main.currentFragment as? HomeFragment)?.view?.findViewById<TextView>(R.id.text_location_title)?.text?.toString()
        idleUntil { title() == "Riverside Grill" }
        assertEquals("Riverside Grill", title())
        assertEquals(View.VISIBLE, view(R.id.btn_oo).visibility)
    }

    @Test
    fun o3LocationSearchListsTheMatchingRestaurantsAndSaysWhenNoneMatches() {
        menu("Locations")
        val locations = await<LocationsFragment>()
        val field = locations.requireView().findViewById<EditText>(R.id.edit_location)
        field.setText("Nowhere")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertDialogSays("No restaurants match your search.")

        field.setText("Hillcrest")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = locations.requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation)
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun o3AChosenFavouriteLocationIsTheOneTheHomeAndItsDetailsShow() {
        homeOfFavouriteLocation(newAccount())
        click(R.id.changeLocationBtn)
        val favourites = await<FavLocationFragment>()
        val field = view(R.id.edit_location) as EditText
        field.setText("Hillcrest")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Answers come back last first, as a slow network may bring them: the favourite's update
        // before the profile that the home asks for on its return beside it.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from { Handler(Looper.getMainLooper()).postAtFrontOfQueue(it) } }
        clickRow(favourites.requireView().findViewById(R.id.recyclerViewLocation), "Hillcrest Grill")
        await<HomeFragment>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Hillcrest Grill", (view(R.id.text_location_title) as TextView).text.toString())
        click(R.id.btn_call_us)
        await<StoreInfoFragment>()
        assertTrue((view(R.id.restaurantName_si) as TextView).text.contains("Hillcrest"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun o4TheWaitlistWaitsForAPartySizeAndANameThenTakesThePartyFromTheQuoteToItsConfirmation() {
        homeOfFavouriteLocation()
        idleUntil { view(R.id.btn_get_on_the_waitlist).isShown }
        click(R.id.btn_get_on_the_waitlist)
        await<RequestWaitTimeFragment>()
        val sizes = view(R.id.spinner_party_size) as Spinner
        idleUntil { (sizes.adapter?.count ?: 0) > 0 }
        // No party size chosen yet: the picker shows its hint, and no wait time can be asked for.
        assertEquals("Party size", (sizes.getChildAt(0) as TextView).hint)
        assertInside(sizes, sizes.getChildAt(0))
        assertFalse(view(R.id.btn_request_wait_time).isEnabled)
        choose(R.id.spinner_party_size, "Party size -  6")
        idleUntil { view(R.id.btn_request_wait_time).isEnabled }
        tapButton(R.id.btn_request_wait_time, "Request wait time")
        await<WaitListFragment>()
        assertEquals("6", (view(R.id.text_total_number_party) as TextView).text.toString())
        val quote = (view(R.id.text_quoted_time_party) as TextView).text.toString()
        // The guest's name left empty: the party can't be put on the list.
        text(R.id.edit_name, " ")
        assertFalse(view(R.id.btn_confirm_on_waitlist).isEnabled)
        text(R.id.edit_name, "Sam Rivera")
        assertTrue(view(R.id.btn_confirm_on_waitlist).isEnabled)

        val before = ShadowDialog.getLatestDialog()
        val asked = LocalTime.now().truncatedTo(ChronoUnit.MINUTES)
        tapButton(R.id.btn_confirm_on_waitlist, "Put me on the waitlist")
        idleUntil { ShadowDialog.getLatestDialog() !== before && positiveButtonOfTheLatestDialog()?.isShown == true }
        AppStart.tap(positiveButtonOfTheLatestDialog()!!)
        await<WaitListConfirmationFragment>()
        val number = view(R.id.waitListConfirmationConfirNumberValue) as TextView
        idleUntil { number.text.startsWith("G") }
        assertTrue(number.text.startsWith("G"))
        // The party is told to arrive at the start of the quote for its size.
        val arriveBy = LocalTime.parse((view(R.id.waitListConfirmationArriveByValue) as TextView).text, DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
        assertTrue("$quote, arrive by $arriveBy", Duration.between(asked, arriveBy).toMinutes() - quote.substringBefore(" ").toLong() in 0..1)

        // Back home, the party's entry shows with its confirmation number, readable on its panel.
        menu("Home")
        await<HomeFragment>()
        val entry = view(R.id.tvWaitListInfo) as TextView
        idleUntil { view(R.id.layoutWaitlistConfirmation).isShown && entry.text.contains(number.text) }
        assertEquals(main.getString(R.string.waitlist_number, number.text), entry.text.toString())
        assertReadable(entry)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun o5ARewardIsClaimedAtARestaurantAndNotAwayFromOneThenReadWithItsCodeAmongTheClaimedRewards() {
        signIn()
        await<HomeFragment>()
        menu("Rewards")
        clickRow(await<RewardsFragment>().requireView().findViewById(R.id.recyclerRewards), "Free Appetizer")
        await<RewardSelectedFragment>()
        // Away from every restaurant (the device's position is unknown) the reward can't be claimed.
        click(R.id.btn_redeem)
        assertDialogSays("You need to be at a restaurant to claim a reward.")

        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2672; longitude = -97.7431; time = System.currentTimeMillis() }
        shadowOf(main.getSystemService(LocationManager::class.java)).simulateLocation(location)
        idleUntil { main.getLatLongObj?.latitude == location.latitude }
        click(R.id.btn_redeem)
        idleUntil { positiveButtonOfTheLatestDialog()?.let { it.isShown && it is TextView && it.text.toString() == "Claim" } == true }
        AppStart.tap(positiveButtonOfTheLatestDialog()!!)
        val scan = await<RewardScanFragment>()
        val code = scan.requireView().findViewById<TextView>(R.id.text_code)
        // The claim's code, shown in groups of three.
        idleUntil { code.text.isNotEmpty() }
        assertTrue(code.text.matches(Regex("\\d{3}-\\d{3}-\\d{3}-\\d{3}")))
        // Its barcode, drawn to the size of the layout that holds it.
        val barcode = scan.requireView().findViewById<ImageView>(R.id.QRCode)
        idleUntil { barcode.drawable != null }
        assertTrue(barcode.drawable != null && view(R.id.barcodeContentLayout_).isShown)

        // Back at the rewards, the activity's claimed rewards list the claim with its code, readable.
        AppStart.tap(main.findViewById(R.id.back_button))
        await<RewardsFragment>()
        tapButton(R.id.button_activity, "Your activity")
        await<ViewActivityRewardsFragment>()
        // Offline, the tab says so and leaves no loading indicator behind.
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        val network = shadowOf(connectivity)
        network.setActiveNetworkInfo(null)
        tapButton(R.id.btn_redeemed, "Claimed rewards")
        assertDialogSays(main.getString(R.string.text_error_network_connection))
        assertEquals(View.GONE, main.findViewById<View>(R.id.pageLoadingIndicator).visibility)
        network.setActiveNetworkInfo(online)
        AppStart.tap(positiveButtonOfTheLatestDialog()!!)
        tapButton(R.id.btn_redeemed, "Claimed rewards")
        val claims = view(R.id.recyclerActivity) as RecyclerView
        idleUntil { claims.isShown && claims.adapter is RewardsActivityAdapter && claims.childCount == 1 }
        val claim = claims.getChildAt(0)
        assertTrue(words(claim, "Code") != null && words(claim, code.text.toString()) != null)
        (claim as ViewGroup).let { row -> listOf(R.id.viewactivity_list_text_date, R.id.viewactivity_list_reward_redemption_code,
            R.id.viewactivity_list_reward_redemption_code_content).forEach { assertReadable(row.findViewById(it)) } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun o6MobilePayRefusesAnUnknownCheckCodeThenPaysAnEnteredCheckAndOffersItsSurvey() {
        homeOfFavouriteLocation()
        click(R.id.btn_pay_your_bill)
        await<PaymentMainFragment>()
        text(R.id.etPayYourBillEnterCode, "QQQQQQ")
        tapButton(R.id.btnEnterCode, "Find my check")
        assertDialogSays("No open check has this code.")

        text(R.id.etPayYourBillEnterCode, "A1B2C3")
        click(R.id.btnEnterCode)
        await<PayBillFragment>()
        // The check's details: each item's price stands at the end of its line, apart from its name.
        click(R.id.tvCheckDetailsLink)
        await<CheckDetailsFragment>()
        val lines = view(R.id.rvCheckDetails) as RecyclerView
        idleUntil { lines.childCount > 0 }
        val line = lines.getChildAt(0)
        assertEquals(line.width, line.findViewById<View>(R.id.tvCheckDetailsValue).right)
        // The device's back key returns to the bill.
        main.onBackPressed()
        await<PayBillFragment>()
        // A typed tip stays when its field is tapped again.
        text(R.id.softKeyTrigger, "5")
        click(R.id.softKeyTrigger)
        assertEquals(main.getString(R.string.value_in_dollars, "5.00"), (view(R.id.txt_total_tip) as TextView).text.toString())

        val pad = view(R.id.layout_signature_container).let { it as ViewGroup }.getChildAt(0)
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        click(R.id.btn_pay)
        await<PayConfirmationFragment>()
        // The receipt code's answer (it carries the survey's id) hides the page's loading indicator.
        idleUntil { main.findViewById<View>(R.id.pageLoadingIndicator).visibility == View.GONE }
        assertEquals(View.VISIBLE, view(R.id.btnProvideFeedback).visibility)

        tapButton(R.id.btnProvideFeedback, "Give feedback")
        await<SurveyFragment>()
        click(R.id.etSkipSurvey)
        await<HomeFragment>()
        assertTrue(main.currentFragment is HomeFragment)
    }

    @Test
    fun o6ACardIsAddedOnceItsTypeIsChosen() {
        signIn(email = newAccount())
        await<HomeFragment>()
        menu("Payment")
        await<ManagePaymentFragment>()
        val types = view(R.id.spinnerPaymentType) as Spinner
        idleUntil { (types.adapter?.count ?: 0) > 0 }
        text(R.id.etCardNumber, "4111111111111111")
        setTheExpiry(R.id.tvExpDate)
        // The card's type left unchosen: the card can't be saved.
        assertFalse(view(R.id.btnSaveCard).isEnabled)
        choose(R.id.spinnerPaymentType, "Visa")
        idleUntil { view(R.id.btnSaveCard).isEnabled }
        click(R.id.btnSaveCard)
        val ending = view(R.id.tvCardSummaryEnding) as TextView
        idleUntil { ending.text.isNotEmpty() }
        assertEquals(main.getString(R.string.ending_with_field, "1111"), ending.text.toString())
    }

    /** Sets a card's expiry in the dialog that the field with the id opens, once its Cancel has closed it. */
    private fun setTheExpiry(field: Int) {
        click(field)
        tapWords("Cancel")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        click(field)
        tapWords("Set")
    }

    /** The shown view with the words on the screen, or in its open dialog. */
    private fun words(words: String): TextView {
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: main.window.decorView
        fun find(v: View): TextView? = if (v is TextView && v.isShown && v.text.toString().equals(words, true)) v
            else (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        idleUntil { find(root) != null }
        return find(root) ?: error("\"$words\" is not on the screen")
    }

    /** Taps the words where they are drawn, so the touch goes to the control under them. */
    private fun tapWords(words: String) = AppStart.tap(words(words))

    /** Taps the control with the id in the row of the list that shows the words. */
    private fun tapInRow(words: String, id: Int) {
        val list = view(R.id.menu_container) as RecyclerView
        fun shows(v: View): Boolean = (v is TextView && v.text.toString().equals(words, true))
                || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        idleUntil { (0 until list.childCount).any { shows(list.getChildAt(it)) } }
        AppStart.tap((0 until list.childCount).map { list.getChildAt(it) }.first { shows(it) }.findViewById(id))
    }

    /** From the menu: the side with the name, added as it comes, after which the menu opens again. */
    private fun addASide(name: String) {
        val menu = await<MenuFragment>()
        tapWords("Sides")
        await<SubMenuFragment>()
        tapInRow(name, R.id.btn_select)
        await<ItemDetailFragment>()
        click(R.id.action_button_container)
        idleUntil { main.currentFragment is MenuFragment && main.currentFragment !== menu && main.currentFragment!!.view != null }
    }

    /**
     * From the home screen's order button: a pick-up time, a baked potato from the menu (and onion
     * rings with a sauce chosen on their customizing page), then the basket's summary, by the menu's
     * review button.
     */
    private fun basketWithABakedPotato(andOnionRingsWithASauce: Boolean = false) {
        click(R.id.btn_oo)
        await<PickUpTimeFragment>()
        click(R.id.picker)
        tapWords("Update")
        // The pick-up time chosen, the button to the menu says so, with no empty box beside it.
        assertEquals(0, view(R.id.imgMarketing).height)
        tapWords("See the menu")
        addASide("Baked Potato")
        if (andOnionRingsWithASauce) {
            val menuAgain = main.currentFragment!!
            tapWords("Starters")
            await<SubMenuFragment>()
            tapInRow("Onion Rings", R.id.btn_select)
            await<ItemDetailFragment>()
            click(R.id.btn_customize)
            await<ItemCustomizeFragment>()
            tapWords("Cajun horseradish")
            // One button adds the choice to the order.
            assertEquals(1, AppStart.texts(main).count { it.equals("Add to order", true) })
            click(R.id.action_button_container)
            idleUntil { main.currentFragment is MenuFragment && main.currentFragment !== menuAgain && main.currentFragment!!.view != null }
            assertEquals(listOf("Cajun horseradish"), Engine().getBasket().last().modifiers.map { it.name })
        }
        click(R.id.actionButtonLayout)
        await<SummaryFragment>()
        // The order button shows the label the screen writes.
        val label = view(R.id.actionButtonText) as TextView
        assertTrue(label.isShown && label.parent === view(R.id.action_button_container))
        assertEquals("CHECK OUT", label.text.toString())
        // The pick-up time is the word on its own button; it, ADD MORE and Cancel read on their buttons.
        assertTrue(view(R.id.btnTextTime).parent === view(R.id.btnActionTime))
        listOf(R.id.btnTextTime, R.id.btnTextAction, R.id.btnCancel).forEach { assertReadable(view(it) as TextView) }
    }

    @Test
    fun o7AnOnlineOrderGoesFromTheMenuThroughCheckoutToThankYou() {
        homeOfFavouriteLocation()
        basketWithABakedPotato(andOnionRingsWithASauce = true)
        // Two house salads more, added by the summary's ADD MORE: every line is drawn, the last one
        // below the fold too, where it is removed again.
        click(R.id.btnAction)
        repeat(2) { addASide("House Salad") }
        click(R.id.actionButtonLayout)
        await<SummaryFragment>()
        val lines = view(R.id.container) as RecyclerView
        idleUntil { lines.childCount == 4 }
        assertEquals(4, lines.childCount)
        // The subtotal under the lines follows a line's + and - and the removal.
        fun tapInLineThenSubtotal(line: Int, control: Int, linesLeft: Int): String {
            AppStart.tap(lines.getChildAt(line).findViewById(control))
            idleUntil { lines.childCount == linesLeft }
            return ((words("Subtotal").parent as ViewGroup).getChildAt(1) as TextView).text.toString()
        }
        assertEquals(OrderHelper.priceFormat(22.45), tapInLineThenSubtotal(0, R.id.btnPlus, 4))
        assertEquals(OrderHelper.priceFormat(18.96), tapInLineThenSubtotal(0, R.id.btnMinus, 4))
        assertEquals(OrderHelper.priceFormat(14.97), tapInLineThenSubtotal(3, R.id.btnItemCancel, 3))
        assertEquals(listOf("Baked Potato", "Onion Rings", "House Salad"), Engine().getBasket().map { it.salesItem?.name })
        val pickUp = SimpleDateFormat("EEE M/d/yyyy h:mm a", Locale.US).parse(Engine().orderingTime)!!
        click(R.id.action_button_container)
        await<CheckOutSummaryFragment>()
        // The order's items, each at the price the restaurant put on its line, and the pick-up time.
        val items = view(R.id.container) as RecyclerView
        idleUntil { items.childCount == 3 }
        assertEquals(listOf("1 Baked Potato" to OrderHelper.priceFormat(3.49), "1 Onion Rings" to OrderHelper.priceFormat(7.49),
            "1 House Salad" to OrderHelper.priceFormat(3.99)),
            (0 until items.childCount).map { items.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.tvName).text.toString() to it.findViewById<TextView>(R.id.tvPrice).text.toString()
            })
        assertReadable(view(R.id.btnTextTime) as TextView)
        // A discount code: the summary's total is what the order will be charged.
        text(R.id.etCode, "FIVEOFF")
        assertReadable(view(R.id.btnApply) as TextView)
        click(R.id.btnApply)
        idleUntil { view(R.id.tvDiscountPrice).isShown }
        assertEquals(OrderHelper.priceFormat(OrderBasket.totalAmount), (view(R.id.tvTotalPrice) as TextView).text.toString())
        // The total reads on one line with its label.
        val totalRow = view(R.id.tvTotalPrice).parent as LinearLayout
        assertTrue(totalRow.orientation == LinearLayout.HORIZONTAL && totalRow === view(R.id.tvTotalName).parent)
        click(R.id.actionButtonLayout)
        await<PaymentFragment>()
        // The tips show once a card is chosen, their amounts readable on the tiles.
        assertFalse(view(R.id.btn15Money).isShown)
        click(R.id.existing_payment)
        assertReadable(view(R.id.btn15Money) as TextView)
        click(R.id.pay_at_restaurant)
        click(R.id.relConfirm)
        await<ThankYouFragment>()
        // The thank-you page promises the order at the pick-up time chosen for it.
        assertEquals(main.getString(R.string.OrderDetail, SimpleDateFormat("h:mm aa", Locale.US).format(pickUp)),
            (view(R.id.tvInfo) as TextView).text.toString())
    }

    @Test
    fun o7AGuestsOrderIsPutOnceEveryRequiredDetailIsGivenAndPaidByTheGuestsCard() {
        // A guest's chosen location, as the guest-mode location search leaves it.
        Engine().favId = 1
        val home = open(HomeFragment())
        idleUntil { home.requireView().findViewById<TextView>(R.id.text_location_title).text.toString() == "Riverside Grill" }
        basketWithABakedPotato()
        click(R.id.action_button_container)
        await<MainSignUpFragment>()
        click(R.id.btn_login)
        await<GuestOrderFragment>()
        text(R.id.edit_first_name, "Ann")
        text(R.id.edit_email, "ann@example.com")
        text(R.id.edit_phone_number, "5125550142")
        text(R.id.edit_zipcode, "78701")
        tapWords("Pay at the restaurant")
        assertTrue((view(R.id.cbPayAtRestaurant) as CheckBox).isChecked)
        click(R.id.cbAgree)
        // The last name left empty: the order can't be placed.
        assertFalse(view(R.id.btnAction).isEnabled)
        text(R.id.edit_last_name, "Lee")
        assertTrue(view(R.id.btnAction).isEnabled)
        // Paid by card instead: the card's details are asked for.
        tapWords("Credit card")
        assertFalse(view(R.id.btnAction).isEnabled)
        text(R.id.edit_name_on_card, "Ann Lee")
        text(R.id.edit_card_number, "4111111111111111")
        choose(R.id.spinner_payment_type, "Visa", R.id.layout_payment_type)
        setTheExpiry(R.id.tv_expire_date)
        assertTrue(view(R.id.btnAction).isEnabled)
        click(R.id.btnAction)
        AppStart.tap(positiveButtonOfTheLatestDialog()!!)
        await<CheckOutSummaryFragment>()
        assertEquals("ann@example.com", Engine().guestInfo?.customerInfo?.eMail)
        click(R.id.actionButtonLayout)
        await<PaymentFragment>()
        // The guest's card is chosen; an 18 % tip is charged with the order, under the words Total.
        click(R.id.btn18)
        val charged = OrderBasket.totalAmount + OrderBasket.subTotalAmount * 0.18
        assertEquals(OrderHelper.priceFormat(charged), ((words("Total").parent as ViewGroup).getChildAt(1) as TextView).text.toString())
        click(R.id.relConfirm)
        await<ThankYouFragment>()
    }

    @Test
    fun o8TheNotificationCentreListsTheUsersNotificationsAndOpensAMessage() {
        signIn()
        val centre = open(NotificationCenterFragment())
        val list = centre.requireView().findViewById<RecyclerView>(R.id.notifView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter?.itemCount)
        clickRow(list, "Welcome")
        val message = await<DetailNotificationMessage>()
        assertEquals("Thanks for joining our rewards.", message.requireView().findViewById<TextView>(R.id.txtNotifyMessage).text.toString())
    }

    @Test
    fun o9TheAccountRefusesAWrongCurrentPasswordAndLogsOut() {
        signIn()
        await<HomeFragment>()
        menu("Account")
        await<ManageAccountFragment>()
        click(R.id.btn_update_account)
        await<UpdateAccountFragment>()
        choose(R.id.edit_new_security_qs, "What was your high school mascot?")
        text(R.id.edit_old_password, "Wrong-password1")
        text(R.id.edit_new_password, "Password2!")
        text(R.id.edit_confirm_password, "Password2!")
        text(R.id.edit_new_security_aw, "Austin")
        click(R.id.btn_login_update)
        assertDialogSays("The current password is incorrect.")

        AppStart.tap(main.findViewById(R.id.back_button))
        await<ManageAccountFragment>()
        assertEquals("LOG OUT", (view(R.id.text_auth) as TextView).text.toString())
        assertTrue(view(R.id.text_user_email).isShown)
        click(R.id.btn_auth)
        idleUntil { authToken().isNullOrEmpty() }
        assertTrue(authToken().isNullOrEmpty())
        // Logged out: the button offers to log in, and the signed-in line is gone.
        assertEquals("LOG IN", (view(R.id.text_auth) as TextView).text.toString())
        assertFalse(view(R.id.text_user_email).isShown)
    }

    @Test
    fun o9ALogOutAnsweredAfterTheScreenIsGoneShowsNothingThere() {
        signIn()
        await<HomeFragment>()
        val before = ShadowDialog.getLatestDialog()
        // The answer comes late, as over a slow network: five minutes on the looper's clock, after the screen is gone.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from { Handler(Looper.getMainLooper()).postDelayed(it, 300_000) } }
        menu("Log Out")
        mainController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertSame("the gone screen shows: ${dialogMessage()}", before, ShadowDialog.getLatestDialog())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun o9AWebPageShowsItsTitleAndGoesBackForwardAndReloadsFromItsButtons() {
        menu("Gift Cards")
        await<WebViewFragment>()
        val title = view(R.id.text_page_title) as TextView
        assertEquals("GIFT CARDS", title.text.toString())
        assertReadable(title)
        val web = view(R.id.webview) as WebView
        val page = "https://portal.example/url/51/order-giftcards"
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        // The page and a link followed in it, then back, forward and a reload from the page's buttons.
        shadowOf(web).pushEntryToHistory(page)
        shadowOf(web).pushEntryToHistory("https://portal.example/url/51/gift-card-terms")
        tapButton(R.id.btn_back, "Back")
        assertEquals(page, web.originalUrl)
        tapButton(R.id.btn_forward, "Forward")
        assertEquals("https://portal.example/url/51/gift-card-terms", web.originalUrl)
        tapButton(R.id.btn_refresh, "Refresh")
        assertEquals(1, shadowOf(web).reloadInvocations)
    }
}
