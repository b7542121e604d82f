/*
 * Hosts every screen of the app as a fragment in one frame container and acts as the hub for
 * navigation, push notifications, permission results and network callbacks. onCreate injects the
 * shared preferences, builds MainPresenter with the injected API service and picks the first
 * fragment. Screens are then opened through presenter.openFragment or openFragment, and both paths
 * end in loadFragment, which names each back stack entry after its tag so the clear* helpers can
 * pop whole groups of screens by name. Most listener callbacks walk
 * supportFragmentManager.fragments and forward the event to whichever matching fragment types are
 * attached. State is shared through static Engine flags such as canGoBack, isCheckOut,
 * openNextPage and notificationCount, and through
 * AppConstants.fragmentRequestinLocationPermissions. The presenter has to be assigned in onCreate
 * before onResume asks it for cloud connect settings.
 */
package com.quavalor.texasroadhouse

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.crashlytics.android.Crashlytics
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.quavalor.texasroadhouse.adapter.NavDrawerListAdapter
import com.quavalor.texasroadhouse.fragments.AboutUsFragment
import com.quavalor.texasroadhouse.fragments.ContactUsFragment
import com.quavalor.texasroadhouse.fragments.FavLocationFragment
import com.quavalor.texasroadhouse.fragments.HomeFragment
import com.quavalor.texasroadhouse.fragments.LocationsFragment
import com.quavalor.texasroadhouse.fragments.LogInFragment
import com.quavalor.texasroadhouse.fragments.MainLoginFragment
import com.quavalor.texasroadhouse.fragments.MainSignUpFragment
import com.quavalor.texasroadhouse.fragments.ManageAccountFragment
import com.quavalor.texasroadhouse.fragments.SearchRoadhouseFragment
import com.quavalor.texasroadhouse.fragments.SignUpWithEmailFragment
import com.quavalor.texasroadhouse.fragments.WebViewFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.CameraScannerActivity
import com.quavalor.texasroadhouse.fragments.mobilepay.ManageConnectedPaymentFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.ManagePaymentFragment
import com.quavalor.texasroadhouse.fragments.order.CheckOutSummaryFragment
import com.quavalor.texasroadhouse.fragments.order.GuestOrderFragment
import com.quavalor.texasroadhouse.fragments.order.OrderHistoryFragment
import com.quavalor.texasroadhouse.fragments.order.PaymentFragment
import com.quavalor.texasroadhouse.fragments.order.PickUpTimeFragment
import com.quavalor.texasroadhouse.fragments.order.SummaryFragment
import com.quavalor.texasroadhouse.fragments.order.WebPaymentFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardScanFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardSelectedFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment
import com.quavalor.texasroadhouse.interfaces.NotificationCountInterface
import com.quavalor.texasroadhouse.interfaces.ClaimRewarListener
import com.quavalor.texasroadhouse.interfaces.ClearLogoutDataListener
import com.quavalor.texasroadhouse.interfaces.ConfirmForgotPasswordInterface
import com.quavalor.texasroadhouse.interfaces.ConfirmSignUpClickListener
import com.quavalor.texasroadhouse.interfaces.DatePickerListener
import com.quavalor.texasroadhouse.interfaces.FirebaseTokenListener
import com.quavalor.texasroadhouse.interfaces.ManagePaymentExpirationDate
import com.quavalor.texasroadhouse.interfaces.PopBackStackListener
import com.quavalor.texasroadhouse.interfaces.RedirectListener
import com.quavalor.texasroadhouse.interfaces.SaveCurentUpdateVersionForUpdateListener
import com.quavalor.texasroadhouse.interfaces.SetChoosenLocation
import com.quavalor.texasroadhouse.interfaces.SetNavigationIcon
import com.quavalor.texasroadhouse.interfaces.TryRequestAgain
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.model.NavDrawerItem
import com.quavalor.texasroadhouse.model.SavedLocation
import com.quavalor.texasroadhouse.model.requests.CloudConnectSettingsResponse
import com.quavalor.texasroadhouse.pushnotification.ActivatePushNotifications
import com.quavalor.texasroadhouse.pushnotification.NotificationFactory
import com.quavalor.texasroadhouse.pushnotification.NotificationTypes
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.MainPresenter
import com.quavalor.texasroadhouse.ui.MainView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.GetLatLongFromGPS

import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.activity_main.*

import javax.inject.Inject

/**
 * Implements the presenter's MainView plus a long list of listener interfaces, so fragments and
 * dialogs can call back into this activity instead of into each other.
 */
class MainActivity :
    AppCompatActivity(),
    MainView,
    View.OnClickListener,
    SetNavigationIcon,
    FirebaseTokenListener,
    SetChoosenLocation,
    DatePickerListener,
    ConfirmSignUpClickListener,
    RedirectListener,
    PopBackStackListener,
    ClaimRewarListener,
    ConfirmForgotPasswordInterface,
    ClearLogoutDataListener,
    SaveCurentUpdateVersionForUpdateListener,
    TryRequestAgain,
    ManagePaymentExpirationDate,
    NotificationCountInterface {

    /**
     * Assigned in onResume from GetLatLongFromGPS.getinstance, so it stays null until the first
     * resume. startGPS and stopGPS use safe calls for that reason, and only this class can replace
     * it.
     */
    var getLatLongObj: GetLatLongFromGPS? = null
        private set

    /**
     * Obtained in onCreate.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Drawer titles for signed-out users. navMenuTitlesWithSession holds the titles used when an
     * auth token is stored. Both are loaded in setUpView.
     */
    private lateinit var navMenuTitles: Array<String>
    private lateinit var navMenuTitlesWithSession: Array<String>
    /**
     * Obtained and recycled in setUpView, so it must not be read after that method returns.
     */
    private lateinit var navMenuIcons: TypedArray
    /**
     * Bound to the pageLoadingIndicator view in onCreate. showProgress and dismissProgress only
     * toggle its visibility.
     */
    private lateinit var mProgressDialog: ProgressBar
    /**
     * Re-read from preferences on every openManagePayment call, so it reflects the location saved
     * most recently.
     */
    private lateinit var savedLocation: SavedLocation
    /**
     * Public and lateinit. onDestroy checks isInitialized because onCreate can finish and redirect
     * to the splash screen before assigning it.
     */
    lateinit var presenter: MainPresenter

    /**
     * One list reused for the drawer. setMenuNavigationItems and setMenuNavigationItemsWithSession
     * clear and refill it.
     */
    private var navDrawerItems = ArrayList<NavDrawerItem>()

    /**
     * Set in onCreate and used only by clearNotificationStatus.
     */
    private var nm: NotificationManager? = null

    /**
     * Filled by myComponent.inject in onCreate. Any read before that line runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mySharedPreferences: SharedPreferences

    var app: MyApplication? = null

    /**
     * Built on first access and filled by saveCloudConnectSettings each time the presenter
     * delivers settings.
     */
    val cloudConnectValues: CloudConnectValues by lazy { CloudConnectValues() }

    /**
     * Chooses the first screen. When the stored auth token is empty and Engine().favId is 0, the
     * sign-up screen opens; otherwise Home opens. For example, an empty token with favId 5 still
     * opens HomeFragment. The !! on getAuthToken throws if that call ever returns null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Engine().mainActivity = this

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        app = application as MyApplication

        // If the application object is missing or cannot supply an API service, the activity
        // finishes and relaunches through SplashScreen instead of running half set up.
        if (app == null) {
            finish()
            startActivity(Intent(this, SplashScreen::class.java))
        } else {
            app?.myComponent?.inject(this)
            FirebaseApp.initializeApp(applicationContext)
            // Registers the Crashlytics kit with Fabric, with debuggable set to false.
            Fabric.with(Fabric.Builder(this).kits(Crashlytics()).debuggable(false).build())

            nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mProgressDialog = this.pageLoadingIndicator
            val apiService = app?.myComponent?.getNSRApiService()

            if (apiService != null) {
                presenter = MainPresenter(this, apiService)

                // Runs before the first fragment opens, so the drawer and the click listeners
                // exist by the time any fragment calls back.
                presenter.setUpView()

                val engine = Engine()
                var fragmentToLoad: BaseFragment
                var tag: String

                if (engine.getAuthToken(mySharedPreferences)!!.isEmpty() && Engine().favId == 0) {
                    // canGoBack true lets onBackPressed finish the activity from this sign-up
                    // screen instead of popping an empty stack.
                    Engine.canGoBack = true
                    fragmentToLoad = MainSignUpFragment()
                    tag = AppConstants.TAG_MAIN_SIGN_UP
                } else {
                    fragmentToLoad = HomeFragment()
                    tag = AppConstants.TAG_HOME
                }

                presenter.openFragment(fragmentToLoad, tag)

                // Runs after the first fragment is queued, so a rewards screen opened by the
                // launch notification is added on top of Home or sign-up.
                handlePushNotification()
            } else {
                finish()
                startActivity(Intent(this, SplashScreen::class.java))
            }
        }
    }

    /**
     * Cancels the notification with this tag and id, then cancels every notification this app has
     * posted. Any exception, including one from nm not being set, is logged and swallowed so
     * message handling can continue.
     */
    private fun clearNotificationStatus(pushNotificationId: Int) {
        try {
            nm!!.cancel(
                "Example Grill Message",
                pushNotificationId
            )
            nm!!.cancelAll()
        } catch (e: Exception) {
            Log.e("Error: ", e.toString())
        }
    }

    /**
     * popBackStack with POP_BACK_STACK_INCLUSIVE removes the newest entry with that name and
     * everything above it. A name with no entry is a no-op, so listing tags that are not on the
     * stack costs nothing. The pops are queued and run in this order. Drawer position 0 uses this
     * before reopening Home or sign-up.
     */
    private fun clearStack() {
        supportFragmentManager.popBackStack(
            AppConstants.TAG_SIGN_FAV_LOCATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_FAQ, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_SIGN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MAIN_SIGN_UP,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_MANAGE_ACCOUNT, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_CONTACT_US, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_REWARDS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MAIN_PAYMENT_PAGE,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(
            AppConstants.TAG_PAY_YOUR_BILL,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_GUEST_MODE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MANAGE_PAYMENT,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Narrower than clearStack. It leaves sign-up, payment and order entries in place, so
     * onSuccessSubmittedForgotPassword can stack sign-up and login on top of what remains.
     */
    private fun clearStackAfterForgotPass() {
        supportFragmentManager.popBackStack(
            AppConstants.TAG_SIGN_FAV_LOCATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_FAQ, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_SIGN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_MANAGE_ACCOUNT, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_CONTACT_US, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_REWARDS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The widest clear list. It also removes locations, waitlist and connected-payment entries.
     * Most drawer items and redirectTo call it before opening their screen, so the back stack does
     * not grow with each drawer tap.
     */
    private fun clearStackContactUs() {
        supportFragmentManager.popBackStack(
            AppConstants.TAG_SIGN_FAV_LOCATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_FAQ, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_MANAGE_ACCOUNT, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_SIGN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_CONTACT_US, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_REWARDS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MANAGE_PAYMENT,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MANAGE_CONNECTED_PAYMENT,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_GUEST_MODE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_LOCATIONS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_GUEST_MODE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_MAIN_SIGN_UP, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_WAIT_LIST, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_WAITLIST_CONFIRMATION, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Closes only when the drawer is open, so calling it on a closed drawer does nothing.
     */
    private fun closeDrawer() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Replaces the fragment's arguments with a Bundle whose WEB_VIEW_TAG entry is the given tag,
     * then returns the same instance. The drawer uses this to tell WebViewFragment which page to
     * show, while the back stack tag is passed separately.
     */
    private fun getFragment(fragment: BaseFragment, tag: String): BaseFragment {
        with(Bundle()) {
            this.putString(AppConstants.WEB_VIEW_TAG, tag)
            fragment.arguments = this
            return fragment
        }
    }

    /**
     * Fragment equality is identity, so this returns non-null only when the very instance passed
     * is already in the container. A freshly constructed fragment never matches.
     */
    private fun getVisibleFragment(fragment: BaseFragment): Fragment? =
        if (currentFragment == fragment) {
            fragment
        } else {
            null
        }

    /**
     * Right padding is 7 dp for a one-digit count and 5 dp otherwise, and bottom padding is 3 dp,
     * each converted to pixels by screen density. For example, a count of 3 at density 2.0 gives
     * 14 px right and 6 px bottom, and a count of 12 gives 10 px right.
     */
    private fun handlePaddingText(notificationsCount: Int) {
        var j = if (notificationsCount.toString().length == 1) {
            7
        } else {
            5
        }
        val scale = resources.displayMetrics.density
        j = (j * scale).toInt()
        val l = (3 * scale).toInt()

        txtMessages.setPadding(0, 0, j, l)
        txtMessages.visibility = View.VISIBLE
        txtMessages.text = notificationsCount.toString()
    }

    /**
     * Reads the notification extras from the launch intent. Every type except MESSAGE is first
     * routed through handleType. A dialog then appears only when body is non-empty. For URL type
     * with a url, the url is appended to the body. MESSAGE and SESSION_EXPIRED show the text
     * without a rewards action, and every other type lets the OK button open rewards.
     */
    private fun handlePushNotification() {
        val intent = this.intent
        val type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        var body = intent.getStringExtra("body")
        val url = intent.getStringExtra("url")

        if (type != null && type.count() > 0) {
            if (type != NotificationTypes.MESSAGE.type) {
                handleType(type)
            }
        }

        if (body != null && body.count() > 0) {
            when {
                type == NotificationTypes.URL.type && url != null && url.count() > 0 -> {
                    body += "\n\n" + url
                    // The url is also passed on, and showPushDialog gives a non-empty url priority
                    // over opening rewards.
                    showPushDialog(title, body, url, false)
                }
                type == NotificationTypes.MESSAGE.type || type == NotificationTypes.SESSION_EXPIRED.type -> {
                    showPushDialog(title, body, url, false)
                }
                else -> showPushDialog(title, body, url, true)
            }
        }
    }

    override fun showNotificationCount() = handleShowNotification()

    /**
     * Rebuilds the drawer items before showing the badge so the list matches the current sign-in
     * state. A count of 0 or less hides the whole badge layout.
     */
    private fun handleShowNotification() {
        if (Engine.notificationCount > 0) {
            addNavDrawerItemsToArray()
            notification_layout.visibility = View.VISIBLE
            handlePaddingText(Engine.notificationCount)
        } else {
            notification_layout.visibility = View.GONE
        }
    }

    /**
     * POINTS and REWARDS open the rewards screen, and URL and MESSAGE do nothing here. Every other
     * value, including SESSION_EXPIRED or an unknown string, goes to showSessionExpired(""), which
     * shows a dialog only when an auth token is stored.
     */
    private fun handleType(typeM: String) {
        when (typeM) {
            NotificationTypes.POINTS.type, NotificationTypes.REWARDS.type -> {
                presenter.openFragment(RewardsFragment(), AppConstants.TAG_REWARDS)
            }
            NotificationTypes.URL.type, NotificationTypes.MESSAGE.type -> { }
            else -> {
                showSessionExpired("")
            }
        }
    }

    /**
     * Replaces the container content and records the transaction under the same tag, which is what
     * lets the clear* helpers and popBackStack(tag) find it later. commit() is asynchronous, and
     * under FragmentManager rules it throws if called after the activity has saved its state.
     */
    private fun loadFragment(fragment: BaseFragment, tag: String) {
        val visibleFragment: Fragment? = getVisibleFragment(fragment)

        if (visibleFragment == null) {
            with(supportFragmentManager.beginTransaction()) {
                this.replace(R.id.frame_container, fragment, tag)
                this.addToBackStack(tag)
                this.commit()
            }
        }
    }

    /**
     * Continues a flow that was interrupted by sign-in. With no pending page, Home opens.
     * Otherwise the sign-up, sign-in and favourite-location entries are popped first so back does
     * not return to them.
     */
    private fun nextPage() {
        var fragment: BaseFragment
        var tag: String

        if (Engine.openNextPage == null) {
            fragment = HomeFragment()
            tag = AppConstants.TAG_HOME
            openFragment(fragment, tag)
            return
        }

        supportFragmentManager.popBackStack(AppConstants.TAG_MAIN_SIGN_UP, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_SIGN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_SIGN_FAV_LOCATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        when (Engine.openNextPage) {
            "nextSummaryFragment" -> {
                // The flag is cleared before opening SummaryFragment so a later redirect does not
                // jump there again. Any other pending value only pops the sign-in screens, opens
                // nothing and keeps the flag set.
                Engine.openNextPage = null
                fragment = SummaryFragment()
                tag = AppConstants.TAG_ONLINE_ORDER
                openFragment(fragment, tag)
            }
            else -> { }
        }
    }

    /**
     * Signed-in users get the connected-payment screen when the saved location has
     * connectedPayment set, and the plain payment screen otherwise. Signed-out users are sent to
     * the login screen under the sign-up tag.
     */
    private fun openManagePayment() {
        if (Engine().checkIfLogin(mySharedPreferences)) {
            savedLocation = Engine().getSavedLocationData(mySharedPreferences)

            val fragment: BaseFragment
            val tag: String
            if (savedLocation.connectedPayment) {
                fragment = ManageConnectedPaymentFragment()
                tag = AppConstants.TAG_MANAGE_CONNECTED_PAYMENT
            } else {
                fragment = ManagePaymentFragment()
                tag = AppConstants.TAG_MANAGE_PAYMENT
            }

            presenter.openFragment(fragment, tag)
        } else {
            openFragment(MainLoginFragment(), AppConstants.TAG_MAIN_SIGN_UP)
        }
    }

    private fun openUrlInBrowser(url: String) {
        var urlToOpen = url
        if (!urlToOpen.startsWith("http://") && !urlToOpen.startsWith("https://")) {
            urlToOpen = "http://$urlToOpen"
        }

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen))
        startActivity(browserIntent)
    }

    /**
     * Maps a drawer row index to an action. The same index is used whichever title array filled
     * the drawer, so both string arrays have to keep their entries at matching positions. Most
     * branches close the drawer and clear the stack before opening the target screen.
     */
    private fun setDisplayView(position: Int) {
        when (position) {
            0 -> {
                val fragment: BaseFragment
                val tag: String
                // Signed-in users go straight to Home. Signed-out users also get Home when a
                // favourite location id is set, and otherwise the sign-up screen with canGoBack
                // true and isCheckOut false.
                if (Engine().checkIfLogin(mySharedPreferences)) {
                    closeDrawer()
                    clearStack()
                    presenter.openFragment(HomeFragment(), AppConstants.TAG_HOME)
                } else {
                    val favId = Engine().favId
                    closeDrawer()
                    clearStack()
                    if (favId != 0) {
                        fragment = HomeFragment()
                        tag = AppConstants.TAG_HOME
                    } else {
                        Engine.canGoBack = true
                        Engine.isCheckOut = false
                        fragment = MainSignUpFragment()
                        tag = AppConstants.TAG_MAIN_SIGN_UP
                    }
                    openFragment(fragment, tag)
                }
            }
            1 -> {
                closeDrawer()
                clearStackContactUs()
                if (Engine().checkIfLogin(mySharedPreferences)) {
                    presenter.openFragment(RewardsFragment(), AppConstants.TAG_REWARDS)
                } else {
                    openFragment(MainLoginFragment(), AppConstants.TAG_MAIN_SIGN_UP)
                }
            }
            // Resets the checkout flags before opening order history, or the login screen for
            // signed-out users.
            2 -> {
                closeDrawer()
                clearStackContactUs()
                Engine.canGoBack = true
                Engine.isCheckOut = false
                if (Engine().checkIfLogin(mySharedPreferences)) {
                    openFragment(OrderHistoryFragment(), AppConstants.TAG_ONLINE_ORDER)
                } else {
                    openFragment(MainLoginFragment(), AppConstants.TAG_SIGN)
                }
            }
            3 -> {
                closeDrawer()
                clearStackContactUs()
                // Both gift card rows open WebViewFragment under the FAQ back stack tag. Only the
                // WEB_VIEW_TAG argument differs, and it selects the page.
                presenter.openFragment(getFragment(
                    WebViewFragment(),
                    AppConstants.TAG_GIFT_CARD
                ), AppConstants.TAG_FAQ)
            }
            4 -> {
                closeDrawer()
                clearStackContactUs()
                presenter.openFragment(getFragment(
                    WebViewFragment(),
                    AppConstants.TAG_GIFT_CARD_BALANCE
                ), AppConstants.TAG_FAQ)
            }
            5 -> {
                closeDrawer()
                clearStackContactUs()
                presenter.openFragment(ManageAccountFragment(), AppConstants.TAG_MANAGE_ACCOUNT)
            }
            6 -> {
                closeDrawer()
                clearStackContactUs()

                openManagePayment()
            }
            7 -> {
                closeDrawer()
                clearStackContactUs()
                // Set before the permission check so that onRequestPermissionsResult, when Home is
                // attached, opens LocationsFragment once permission is granted. The screen opens
                // immediately only when checkAndRequestPermissions returns true.
                AppConstants.fragmentRequestinLocationPermissions = AppConstants.TAG_LOCATIONS
                if (Engine().checkAndRequestPermissions(this@MainActivity)) {
                    presenter.openFragment(LocationsFragment(), AppConstants.TAG_LOCATIONS)
                }
            }
            8 -> {
                closeDrawer()
                clearStackContactUs()
                presenter.openFragment(AboutUsFragment(), AppConstants.TAG_CONTACT_US)
            }
            9 -> {
                closeDrawer()
                clearStackContactUs()

                presenter.openFragment(getFragment(
                    WebViewFragment(),
                    AppConstants.TAG_FAQ
                ), AppConstants.TAG_FAQ)
            }
            // Builds a mailto URI from the address, subject and device name strings and offers a
            // chooser. The back stack and the current fragment are left untouched.
            10 -> {
                closeDrawer()

                val to = "mailto:" + getString(R.string.EMAILCONTACT_US)
                val subject = "?subject=" + getString(R.string.EMAILSUBJECTFAQ)
                val message = "&body=" + Engine().getDeviceName(mySharedPreferences)
                val uri = Uri.parse(to + subject + message)
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = uri
                startActivity(Intent.createChooser(intent, "Email"))
            }
            11 -> {
                closeDrawer()
                clearStackContactUs()
                presenter.openFragment(ContactUsFragment(), AppConstants.TAG_CONTACT_US)
            }
            // Offline taps only show the network error dialog. Online, a stored token starts the
            // logout call with a progress indicator, whose result arrives in updateLoginStatus.
            // Without a token the login screen opens.
            12 -> {
                if (Engine().isNetworkAvailable(
                        applicationContext
                    )
                ) {
                    val isLogin = Engine().getAuthToken(mySharedPreferences)!!.count() > 0
                    closeDrawer()
                    if (isLogin) {
                        presenter.showProgress()
                        presenter.logout(
                            getString(R.string.ApiCall_logOut),
                            Engine().getAuthToken(mySharedPreferences)!!
                        )
                    } else {
                        presenter.openFragment(MainLoginFragment(), AppConstants.TAG_SIGN)
                    }
                } else {
                    Engine().showMsgDialog(
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.text_error_network_connection),
                        this@MainActivity
                    )
                }
            }
        }
    }

    /**
     * invalidateViews runs before the list is changed, and every item gets an icon value of 0.
     * Called from addNavDrawerItemsToArray, which then installs a new adapter.
     */
    private fun setMenuNavigationItems() {
        list_slidermenu.invalidateViews()
        navDrawerItems.clear()
        for (navMenuTitle in navMenuTitles) {
            navDrawerItems.add(NavDrawerItem(navMenuTitle, 0))
        }
    }

    private fun setMenuNavigationItemsWithSession() {
        list_slidermenu.invalidateViews()
        navDrawerItems.clear()
        for (navMenuTitleWithSession in navMenuTitlesWithSession) {
            navDrawerItems.add(NavDrawerItem(navMenuTitleWithSession, 0))
        }
    }

    /**
     * The dialog cannot be dismissed without pressing OK. OK opens a non-empty url in the browser
     * first, and otherwise opens rewards only when openRewards is true. A null title falls back to
     * the app name.
     */
    private fun showPushDialog(title: String?, message: String?, url: String?, openRewards: Boolean) {
        val builder = AlertDialog.Builder(this)

        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.cancel()
                if (url != null && url.count() > 0) {
                    openUrlInBrowser(
                        url
                    )
                } else if (openRewards) {
                    openFragment(RewardsFragment(), AppConstants.TAG_REWARDS)
                }
            }
        val alertDialog = builder.create()
        alertDialog.setTitle(title ?: (getString(R.string.app_name)))
        alertDialog.show()
    }

    private fun startGPS() {
        getLatLongObj?.startGPS()
    }

    private fun stopGPS() {
        getLatLongObj?.stopLocationListening()
    }

    /**
     * The presence of an auth token picks which title set fills the drawer. A new adapter and
     * click listener are installed on every call, so setUpView, logout handling and the badge
     * refresh all leave the drawer consistent with the current sign-in state.
     */
    fun addNavDrawerItemsToArray() {
        if (Engine().getAuthToken(mySharedPreferences)!!.count() > 0) {
            setMenuNavigationItemsWithSession()
        } else {
            setMenuNavigationItems()
        }

        val adapter = NavDrawerListAdapter(
            navDrawerItems,
            applicationContext
        )
        list_slidermenu.adapter = adapter
        list_slidermenu.onItemClickListener =
        AdapterView.OnItemClickListener { _, _, position, _ -> setDisplayView(position) }
    }

    /**
     * Forwards to every attached RewardSelectedFragment. With none attached, nothing happens.
     */
    override fun claimReward() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is RewardSelectedFragment) {
                    fragment.claimReward()
                }
            }
        }
    }

    /**
     * Clears stored session data first, so the drawer rebuild sees no token and shows the
     * signed-out titles. redirectTo(true) then lands on the sign-up screen.
     */
    override fun clearLogoutData() {
        Engine().clearDataAfterLogOut(mySharedPreferences)
        addNavDrawerItemsToArray()
        redirectTo(true)
    }

    /**
     * Public clear list that, unlike clearStack, also pops payment confirmation entries.
     */
    fun clearRewards() {
        supportFragmentManager.popBackStack(
            AppConstants.TAG_SIGN_FAV_LOCATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_FAQ, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_SIGN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MAIN_SIGN_UP,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_MANAGE_ACCOUNT, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_CONTACT_US, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_REWARDS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_PAY_YOUR_BILL,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(
            AppConstants.TAG_PAYMENT_CONFIRMATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_GUEST_MODE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MANAGE_PAYMENT,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Public clear list that pops the waitlist entry but keeps the waitlist confirmation entry
     * that clearStackContactUs would remove.
     */
    fun clearStackAfterWaitlist() {
        supportFragmentManager.popBackStack(
            AppConstants.TAG_SIGN_FAV_LOCATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_FAQ, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_MANAGE_ACCOUNT, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_SIGN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_CONTACT_US, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_REWARDS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MANAGE_PAYMENT,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(
            AppConstants.TAG_MANAGE_CONNECTED_PAYMENT,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        supportFragmentManager.popBackStack(AppConstants.TAG_GUEST_MODE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.popBackStack(AppConstants.TAG_WAIT_LIST, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun dismissProgress() {
        mProgressDialog.visibility = View.GONE
    }

    /**
     * Whatever fragment currently occupies frame_container, or null before the first commit has
     * run.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.frame_container)

    /**
     * INVISIBLE keeps both icons' layout space, unlike the GONE used in onNavigationIconChange.
     * The drawer is locked closed as well.
     */
    override fun hideNavigation() {
        back_button.visibility = View.INVISIBLE
        img_nav_icon.visibility = View.INVISIBLE
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Checks run in priority order. An open drawer closes. With canGoBack set, Home or sign-up
     * finishes the activity. RewardScanFragment pops back through the reward-selected entry in one
     * press, and WebPaymentFragment pops through the connected-payment entry. Anything else uses
     * the default back handling.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            when {
                Engine.canGoBack
                    && (this.currentFragment is HomeFragment || this.currentFragment is MainSignUpFragment) -> this.finish()
                this.currentFragment is RewardScanFragment -> {
                    supportFragmentManager.popBackStack(
                        AppConstants.TAG_REWARDS_SELECTED,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                this.currentFragment is WebPaymentFragment -> {
                    supportFragmentManager.popBackStack(
                        AppConstants.TAG_MANAGE_CONNECTED_PAYMENT,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                else -> super.onBackPressed()
            }
        }
    }

    /**
     * First leaves the location picker through onBackPressed. When the connected-payment
     * capability differs between the old and the new location, the guest info and the
     * pay-at-restaurant choice are reset. For example, true then false resets them, while true
     * then true keeps them.
     */
    override fun onChoosenLocation(data: LocationResponse.Location) {
        onBackPressed()
        if (!Engine.isLocationConnectedPayment && data.connected_payment ||
            Engine.isLocationConnectedPayment && !data.connected_payment) {
            Engine.setGuestInfo(null)
            Engine.payAtRestaurantChecked = false
        }
        Engine.isLocationConnectedPayment = data.connected_payment
        // Each attached sign-up, search or Home fragment receives the chosen location. Home also
        // triggers the progress indicator first.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is SignUpWithEmailFragment) {
                    fragment.onFavLocationChoosed(data)
                }
                if (fragment is SearchRoadhouseFragment) {
                    fragment.onFavLocationChoosed(data)
                }
                if (fragment is HomeFragment) {
                    presenter.showProgress()
                    fragment.onFavLocationChoosed(data)
                }
            }
        }
    }

    /**
     * Both buttons also hide the soft keyboard. Any other view id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_nav_icon -> {
                presenter.onNavIconClick()
                Engine().hideSoftKeyboard(this)
            }
            R.id.back_button -> {
                onBackPressed()
                Engine().hideSoftKeyboard(this)
            }
            else -> {
            }
        }
    }

    /**
     * Routes the shared confirm action to profile creation or to guest order submission, depending
     * on which fragment is attached.
     */
    override fun onConfirmClick() {
        for (fragment  in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is SignUpWithEmailFragment) {
                    fragment.createProfile()
                } else if (fragment is GuestOrderFragment) {
                    fragment.beginSubmitOrder()
                }
            }
        }
    }

    override fun onDateExpired() {
        openManagePayment()
    }

    /**
     * Day, month and year choices from the date picker reach only SignUpWithEmailFragment.
     */
    override fun onDayChoose(day: Int) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is SignUpWithEmailFragment) {
                    fragment.onDayChoose(day)
                }
            }
        }
    }

    /**
     * The presenter is torn down only if onCreate got far enough to create it.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopGPS()
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    override fun onDiscountCodeApply() {
        for (fragment  in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is CheckOutSummaryFragment) {
                    fragment.applyDiscount()
                }
            }
        }
    }

    /**
     * Adds one before forwarding, so 0 arrives as 1 and 11 as 12. Day and year are passed
     * unchanged.
     */
    override fun onMonthChoose(month: Int) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is SignUpWithEmailFragment) {
                    fragment.onMonthChoose(month + 1)
                }
            }
        }
    }

    override fun onNavIconClick() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            drawer_layout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Back mode locks the drawer closed so it cannot be swiped open. MyDrawerListener also closes
     * it if a slide starts while it is locked.
     */
    override fun onNavigationIconChange(isShowBack: Boolean) {
        if (isShowBack) {
            back_button.visibility = View.VISIBLE
            img_nav_icon.visibility = View.GONE
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            back_button.visibility = View.GONE
            img_nav_icon.visibility = View.VISIBLE
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * When grantResults is empty, as with an interrupted request, nothing happens. The result maps
     * are seeded with GRANTED for the permission being checked and then overwritten with the
     * actual results, so the seed stands only when that permission was not part of the request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // location permission request
            AppConstants.ACCESS_LOCATION_REQUESTS -> {
                val perms = HashMap<String, Int>()
                perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) perms[permissions[i]] = grantResults[i]
                    // On a grant, GPS starts and each attached fragment continues its own flow.
                    // Sign-up opens the favourite-location picker, the reward screen locates the
                    // reward, search opens its picker, and Home follows
                    // fragmentRequestinLocationPermissions.
                    if (perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED) {
                        startGPS()
                        for (fragment in supportFragmentManager.fragments) {
                            if (fragment != null) {
                                if (fragment is SignUpWithEmailFragment) {
                                    presenter.openFragment(
                                        FavLocationFragment(),
                                        AppConstants.TAG_SIGN_FAV_LOCATION
                                    )
                                } else if (fragment is RewardSelectedFragment) {
                                    fragment.locateReward()
                                } else if (fragment is SearchRoadhouseFragment) {
                                    fragment.openFavLocationFragment()
                                } else if (fragment is HomeFragment) {
                                    if (AppConstants.fragmentRequestinLocationPermissions == AppConstants.TAG_UPDATE_FAV_LOCATION) {
                                        fragment.openFavLocations()
                                    } else if (AppConstants.fragmentRequestinLocationPermissions == AppConstants.TAG_LOCATIONS) presenter.openFragment(
                                        LocationsFragment(),
                                        AppConstants.TAG_LOCATIONS
                                    )
                                }
                            }
                        }
                    } else {
                        // Denied, but the system will still show a rationale. The reward screen
                        // explains why and re-requests on OK. The other fragments continue as on a
                        // grant, but GPS is not started.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            for (fragment in supportFragmentManager.fragments) {
                                if (fragment != null) {
                                    if (fragment is SignUpWithEmailFragment) {
                                        presenter.openFragment(
                                            FavLocationFragment(),
                                            AppConstants.TAG_SIGN_FAV_LOCATION
                                        )
                                    } else if (fragment is RewardSelectedFragment) {
                                        AlertDialog.Builder(this@MainActivity)
                                                .setMessage(R.string.location_permissions_message)
                                                .setPositiveButton(
                                                        this.getString(R.string.text_ok)
                                                ) { dialog, _ -> dialog.dismiss()
                                                    Engine().checkAndRequestPermissions(
                                                            this@MainActivity
                                                    )
                                                }
                                                .setNegativeButton(
                                                        getString(R.string.dont_allow_text),
                                                        dontAllowLocationListener()
                                                ).setCancelable(false).show()
                                    } else if (fragment is SearchRoadhouseFragment) {
                                        fragment.openFavLocationFragment()
                                    } else if (fragment is HomeFragment) {
                                        if (AppConstants.fragmentRequestinLocationPermissions == AppConstants.TAG_UPDATE_FAV_LOCATION) {
                                            fragment.openFavLocations()
                                        } else if (AppConstants.fragmentRequestinLocationPermissions == AppConstants.TAG_LOCATIONS) presenter.openFragment(
                                            LocationsFragment(),
                                            AppConstants.TAG_LOCATIONS
                                        )
                                    }
                                }
                            }
                        } else {
                            // Denied without a rationale, as when the user chose not to be asked
                            // again. The reward screen gets a notice that only dismisses, and the
                            // other fragments continue as above.
                            for (fragment in supportFragmentManager.fragments) {
                                if (fragment != null) {
                                    if (fragment is SignUpWithEmailFragment) {
                                        presenter.openFragment(
                                            FavLocationFragment(),
                                            AppConstants.TAG_SIGN_FAV_LOCATION
                                        )
                                    } else if (fragment is RewardSelectedFragment) {
                                        val builder = AlertDialog.Builder(
                                                this@MainActivity
                                        )
                                        builder.setMessage(
                                                getString(R.string.location_permissions_denied)
                                        )
                                                .setPositiveButton(
                                                getString(R.string.text_ok),
                                                locationDeniedListener()
                                                )
                                                .setCancelable(false)
                                        builder.show()
                                    } else if (fragment is SearchRoadhouseFragment) {
                                        fragment.openFavLocationFragment()
                                    } else if (fragment is HomeFragment) {
                                        if (AppConstants.fragmentRequestinLocationPermissions == AppConstants.TAG_UPDATE_FAV_LOCATION) {
                                            fragment.openFavLocations()
                                        } else if (AppConstants.fragmentRequestinLocationPermissions == AppConstants.TAG_LOCATIONS) presenter.openFragment(
                                            LocationsFragment(),
                                            AppConstants.TAG_LOCATIONS
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // camera permission request
            AppConstants.ACCESS_CAMERA_REQUEST -> {
                val permissionResults = HashMap<String, Int>()
                permissionResults[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) permissionResults[permissions[i]] = grantResults[i]
                    // A grant launches the scanner activity. A denial with a rationale offers to
                    // ask again, and a denial without one only shows a notice.
                    if (permissionResults[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(Intent(this, CameraScannerActivity::class.java))
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.CAMERA
                            )
                        ) {
                            AlertDialog.Builder(this@MainActivity)
                                    .setMessage(R.string.camera_permissions_message)
                                    .setPositiveButton(
                                            this.getString(R.string.text_ok)
                                    ) { dialog, _ -> dialog.dismiss()
                                        Engine().checkAndRequestPermissionsCamera(
                                                this@MainActivity
                                        )
                                    }
                                    .setNegativeButton(
                                            getString(R.string.dont_allow_text),
                                            dontAllowCameraListener()
                                    ).setCancelable(false).show()
                        } else {
                            val builder = AlertDialog.Builder(
                                    this@MainActivity
                            )
                            builder.setMessage(getString(R.string.camera_permissions_denied))
                                    .setPositiveButton(
                                    getString(R.string.text_ok),
                                    cameraDeniedListener()
                                    )
                                    .setCancelable(false)
                            builder.show()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Each of these four listeners only dismisses its dialog.
     */
    private fun cameraDeniedListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }

    private fun dontAllowCameraListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }

    private fun locationDeniedListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }

    private fun dontAllowLocationListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }

    /**
     * Settings are re-fetched and GPS restarted on every resume. GPS is stopped again in onStop
     * and onDestroy, which also drops the presenter's requests still in flight.
     */
    override fun onResume() {
        super.onResume()
        // Reads the presenter, so onCreate must have assigned it before the first resume.
        presenter.getCloudConnectSettings(getString(R.string.ApiCall_cloudconnect_settings))
        getLatLongObj = GetLatLongFromGPS.getinstance(this)
        startGPS()
        ActivatePushNotifications(this).execute()
    }

    override fun onStop() {
        super.onStop()
        stopGPS()
    }

    /**
     * Clears back to the sign-up flow, then queues sign-up and login in that order, so back from
     * login returns to the sign-up screen.
     */
    override fun onSuccessSubmittedForgotPassword() {
        clearStackAfterForgotPass()
        Engine.canGoBack = true
        Engine.isCheckOut = false
        presenter.openFragment(MainSignUpFragment(),
            AppConstants.TAG_MAIN_SIGN_UP
        )
        presenter.openFragment(LogInFragment(),
            AppConstants.TAG_SIGN
        )
    }

    /**
     * An empty token is ignored. Otherwise it is stored on Engine and validated against the
     * current auth token. toString() on a null auth token sends the text null.
     */
    override fun onTokenReceived(token: String) {
        if (token.count() > 0) {
            Engine().notificationToken = token
            presenter.validateToken(
                getString(R.string.ApiCall_validate_token),
                Engine().getAuthToken(mySharedPreferences).toString(),
                token
            )
        }
    }

    /**
     * requestTypeCloudConnect re-fetches cloud connect settings here. The other codes go to whichever
     * matching fragments are attached, and requestTypeGetOrderTime reaches both SummaryFragment and
     * PickUpTimeFragment.
     */
    override fun onTryAgain(requestType: Int) {
        if (requestType == AppConstants.requestTypeCloudConnect) {
            presenter.getCloudConnectSettings(getString(R.string.ApiCall_cloudconnect_settings))
        }

        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is HomeFragment) {
                    // Both profile and location-detail failures are retried with the same full
                    // Home refresh.
                    if (requestType == AppConstants.requestTypeGetUserProfile ||
                        requestType == AppConstants.requestTypeGetLocationDetail
                    ) {
                        fragment.setHomePageInfo()
                    } else if (requestType == AppConstants.requestTypeGetSiteDetail) {
                        fragment.getSiteDetail()
                    }
                } else if (fragment is PaymentFragment) {
                    if (requestType == AppConstants.requestTypeConfirmOrder) {
                        fragment.confirmOrder()
                    }
                } else if (fragment is SummaryFragment) {
                    if (requestType == AppConstants.requestTypeGetOrderTime) {
                        fragment.getSiteTime()
                    }
                    // A separate if rather than else-if, so each request code is checked
                    // independently against SummaryFragment.
                    if (requestType == AppConstants.requestTypePutOrder) {
                        fragment.checkOut()
                    }
                } else if (fragment is PickUpTimeFragment) {
                    if (requestType == AppConstants.requestTypeGetOrderTime) {
                        fragment.getSiteSettingsData()
                    }
                }
            }
        }
    }

    override fun onYearChoose(year: Int) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is SignUpWithEmailFragment) {
                    fragment.onYearChoose(year)
                }
            }
        }
    }

    /**
     * Entry point for the presenter and the listener interfaces. It delegates to loadFragment,
     * which skips the commit when the same instance is already shown.
     */
    override fun openFragment(fragment: BaseFragment, tag: String) {
        loadFragment(fragment, tag)
    }

    /**
     * Pops only the top entry, regardless of its tag.
     */
    override fun popBackStack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Always clears isCheckOut. After sign-in, a pending next page takes over through nextPage;
     * otherwise the stack is cleared and Home opens. After logout, TAG_HOME is popped as well,
     * since clearStackContactUs does not list it, and the sign-up screen opens. canGoBack is set
     * in both cases so back exits from the landing screen.
     */
    override fun redirectTo(isLogout: Boolean) {
        Engine.isCheckOut = false

        val fragment: BaseFragment
        val tag: String
        if (!isLogout) {
            if (Engine.openNextPage != null) {
                nextPage()
                return
            }
            clearStackContactUs()
            Engine.canGoBack = true
            fragment = HomeFragment()
            tag = AppConstants.TAG_HOME
        } else {
            Engine.canGoBack = true
            clearStackContactUs()
            supportFragmentManager.popBackStack(AppConstants.TAG_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            fragment = MainSignUpFragment()
            tag = AppConstants.TAG_MAIN_SIGN_UP
        }

        openFragment(fragment, tag)
    }

    /**
     * Finishes this activity and starts over through SplashScreen.
     */
    fun restartApp() {
        finish()
        startActivity(Intent(this, SplashScreen::class.java))
    }

    override fun saveCloudConnectSettings(cloudConnectSettings: CloudConnectSettingsResponse) {
        // Both stores are updated before the retry below, so the retried order submission sees the
        // new settings.
        Engine().setSelectedCloudConnectSettings(cloudConnectSettings)
        cloudConnectValues.setCloudData(cloudConnectSettings)
        // Once fresh settings arrive, a pending order submission is retried through
        // requestTypePutOrder, which SummaryFragment handles with checkOut().
        if (Engine.shouldRetryPutOrder) {
            onTryAgain(AppConstants.requestTypePutOrder)
        }
    }

    /**
     * Records the version handled by the optional update prompt. showOptionalUpdate checks it
     * through getAppUpdateVersion.
     */
    override fun saveCurentUpdateVersionForUpdate(version: String) {
        Engine().saveAppUpdateVersion(mySharedPreferences, version)
    }

    override fun setHomePageInfo() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                // isFromValidateToken is set before setHomePageInfo runs, so the refresh knows it
                // came from token validation.
                if (fragment is HomeFragment) {
                    fragment.isFromValidateToken = true
                    fragment.setHomePageInfo()
                }
            }
        }
    }

    /**
     * Foreground push handling. A data-map type other than MESSAGE is acted on at once, either
     * opening rewards or triggering the session-expired check. Only messages with a notification
     * payload clear the posted notifications and show a dialog built by NotificationFactory;
     * data-only messages show nothing here.
     */
    fun setMessage(
        notification: RemoteMessage.Notification?,
        pushNotificationId: Int,
        type: Map<String, String>
    ) {
        var typeM: String? = null
        if (type.isNotEmpty()) {
            typeM = type["type"]
            if (typeM != null && typeM != NotificationTypes.MESSAGE.type) {
                handleType(typeM!!)
            }
        }

        if (notification != null) {
            clearNotificationStatus(pushNotificationId)
            NotificationFactory().getNotification(this,
                notification,
                type
            ).showDialog(notification)
        }
    }

    /**
     * The title arrays must be loaded before addNavDrawerItemsToArray reads them. The icon array
     * is recycled right after the drawer is filled.
     */
    override fun setUpView() {
        AppFont.setAssetManager(this)
        navMenuTitles = resources.getStringArray(R.array.nav_drawer_items)
        navMenuTitlesWithSession = resources.getStringArray(R.array.nav_drawer_items_with_session)
        navMenuIcons = resources.obtainTypedArray(R.array.nav_drawer_icons)
        addNavDrawerItemsToArray()
        navMenuIcons.recycle()
        drawer_layout.addDrawerListener(MyDrawerListener())

        img_nav_icon.setOnClickListener(this)
        back_button.setOnClickListener(this)
    }

    /**
     * The dialog's tag is its toString(). An existing fragment with that tag is removed first, so
     * the same dialog object is not added twice. Showing is posted to the current thread's looper,
     * so it runs after the current message finishes.
     */
    fun showDialog(fragment: DialogFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragmentToShow = supportFragmentManager.findFragmentByTag(fragment.toString() + "")
        if (fragmentToShow != null) {
            supportFragmentManager.beginTransaction().remove(fragmentToShow).commit()
            transaction.remove(fragmentToShow)
        }
        Handler().post {
            fragment.show(transaction, fragment.toString() + "")
        }
    }

    /**
     * All three error handlers hide the progress indicator before showing a message dialog titled
     * with the app name.
     */
    override fun showError(error: String) {
        presenter.dismissProgress()
        with(Engine()) {
            showMsgDialog(resources.getString(R.string.app_name), error, this@MainActivity)
        }
    }

    override fun showErrorMessage() {
        presenter.dismissProgress()
        with(Engine()) {
            showMsgDialog(
                resources.getString(R.string.app_name),
                resources.getString(R.string.error),
                this@MainActivity
            )
        }
    }

    override fun showGenericError() {
        presenter.dismissProgress()
        with(Engine()) {
            showMsgDialog(
                resources.getString(R.string.app_name),
                resources.getString(R.string.handle_blank_pop_up),
                this@MainActivity
            )
        }
    }

    /**
     * Skipped when getAppUpdateVersion returns true for this version. The required update dialog
     * below is shown unconditionally.
     */
    override fun showOptionalUpdate(app_version: String, update_message: String) {
        if (!Engine().getAppUpdateVersion(mySharedPreferences, app_version)) {
            Engine().showOptionalDialog(
                resources.getString(R.string.app_name),
                update_message,
                app_version,
                this@MainActivity
            )
        }
    }

    override fun showProgress() {
        mProgressDialog.visibility = View.VISIBLE
    }

    override fun showRequiredUpdate(update_message: String) {
        Engine().showRequiredUpdateDialog(
            resources.getString(R.string.app_name),
            update_message,
            this@MainActivity
        )
    }

    /**
     * The request type travels with the dialog, and onTryAgain dispatches on that code.
     */
    override fun showRetryError(requestType: Int) {
        presenter.dismissProgress()
        with(Engine()) {
            showTryAgainDialog(this@MainActivity, requestType)
        }
    }

    /**
     * Shown only while an auth token is stored. A signed-out user sees nothing, including for the
     * empty message that handleType passes.
     */
    override fun showSessionExpired(message: String) {
        if (Engine().getAuthToken(mySharedPreferences)!!.count() > 0) {
            with(Engine()) {
                showMsgDialogSessionExpired(
                    resources.getString(R.string.app_name),
                    message,
                    this@MainActivity
                )
            }
        }
    }

    /**
     * Result of the logout call. Local session data is cleared and the drawer reset whatever the
     * server returned, and a dialog appears only when the result text is non-empty.
     */
    override fun updateLoginStatus(result: String) {
        presenter.dismissProgress()
        Engine().clearDataAfterLogOut(mySharedPreferences)
        addNavDrawerItemsToArray()
        if (result.count() > 0) {
            with(Engine()) {
                showMsgDialogGetInfo(
                    resources.getString(R.string.app_name),
                    result,
                    this@MainActivity,
                    true
                )
            }
        }
    }

    /**
     * Only onDrawerSlide does any work. While the left drawer is locked closed, any slide is
     * immediately undone by closing all drawers.
     */
    inner class MyDrawerListener : DrawerLayout.DrawerListener {

        override fun onDrawerOpened(drawerView: View) {}

        override fun onDrawerSlide(
            drawerView: View,
            slideOffset: Float
        ) {
            if (drawer_layout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                drawer_layout.closeDrawers()
            }
        }

        override fun onDrawerClosed(drawerView: View) {}

        override fun onDrawerStateChanged(newState: Int) {}
    }
}
