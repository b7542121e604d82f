/*
 * Drives the home screen. Each resume reloads the page: with a stored token it requests the user's
 * profile, otherwise it requests the favorite location's details. The presenter then calls back
 * into locationDetails, which sets the title, the hours, the service buttons, a recent waitlist
 * confirmation and a recent last order. Button taps all go through onClick and open pages via
 * homeActivity.presenter.openFragment. Online ordering and the waitlist first fetch site data
 * through HomePresenter, whose callbacks decide what opens next. State is shared through Engine
 * (site ids, favorite id, basket) and SharedPreferences (token, favorite location, waitlist entry
 * JSON). homeActivity must be set in onAttach before onCreate builds the presenters.
 */
package com.quavalor.texasroadhouse.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.mobilepay.PaymentMainFragment
import com.quavalor.texasroadhouse.fragments.order.OrderHistoryFragment
import com.quavalor.texasroadhouse.fragments.order.PickUpTimeFragment
import com.quavalor.texasroadhouse.fragments.order.SummaryFragment
import com.quavalor.texasroadhouse.fragments.waitlist.RequestWaitTimeFragment
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListConfirmationFragment
import com.quavalor.texasroadhouse.interfaces.RedirectListener
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.LocationDetailResponse
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.model.NotificationCountResponse
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.UserProfileResponse
import com.quavalor.texasroadhouse.model.UserProfileResponse.UserData.OrderConfirmationEntry
import com.quavalor.texasroadhouse.model.UserProfileResponse.UserData.WaitlistInfo
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.home.HomePresenter
import com.quavalor.texasroadhouse.ui.location.LocationPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.FAVORITE_LOCATION_ID
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.PREF_USER_WAITLIST_ENTRY
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_FACEBOOK
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_FAQ
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_GUEST_MODE
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_MAIN_PAYMENT_PAGE
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_ONLINE_ORDER
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_UPDATE_FAV_LOCATION
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_WAITLIST_CONFIRMATION
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_WAIT_LIST
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

/**
 * Serves as the view for both HomePresenter and LocationPresenter and as the click listener for
 * every home button, so results and taps all land in this class.
 */
class HomeFragment : BaseFragment(), HomePresenter.HomeView, View.OnClickListener, LocationPresenter.LocationView {

    /**
     * Read only in onResume, where true skips one reload. setHomePageInfo sets it back to false
     * after each load, so the skip applies to a single resume.
     */
    var isFromValidateToken: Boolean = false

    /**
     * Built in onCreate only when the API service exists; otherwise the app restarts. That is why
     * onPause and onDestroy test isInitialized before using it.
     */
    private lateinit var presenter : HomePresenter

    private lateinit var locationPresenter: LocationPresenter

    /**
     * Set by checkForLastOrder while the profile is handled, and turned into the last-order
     * layout's visibility at the end of locationDetails.
     */
    private var showLastOrder = false

    /**
     * Filled by the inject call in onCreate, so it must not be read before onCreate. It holds the
     * auth token, the favorite location and the stored waitlist entry.
     */
    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    /**
     * Cast from the host in onAttach; a host that is not MainActivity fails with
     * ClassCastException there.
     */
    private lateinit var homeActivity: MainActivity

    /**
     * Replaced with a new Runnable on every waitlist tap; only the latest one is held.
     */
    private lateinit var mRunnable: Runnable
    /**
     * Created in onViewCreated on the main thread. onPause tests isInitialized before clearing it,
     * since a pause can come before any view exists.
     */
    private lateinit var mHandler: Handler

    /**
     * Created on first use. Its data is checked for null before any site request; startOrdering
     * then takes the URL parts from the CloudConnectValues companion, while getSiteDetail reads
     * this instance.
     */
    private val cloudConnectValue: CloudConnectValues by lazy { CloudConnectValues() }


    /**
     * Callback for the getSiteInfo request made in startOrdering. If no special event applies
     * today, or the event is not closed, it either shows the after-hours message or opens the
     * pick-up page. A closed event shows the event message instead. Each path clears the button's
     * pressed look and the progress.
     */
    override fun onSiteInfo(result: SiteDetailResponse, siteId: String) {
        homeActivity.presenter.dismissProgress()
        val siteInfo = result.site

        // Null when the site has no specialEvents list or no event matches now;
        // canOpenOnlineOrdering then falls back to true.
        var specialEvent =
            siteInfo?.specialEvents?.let { OrderHelper.getSpecialEvent(Date(), it) }
        //If have special event and special event is closed, then stop the process of Online Ordering
        val canOpenOnlineOrdering = specialEvent?.isClosed?.not() ?: true

        if (canOpenOnlineOrdering) {
            // This branch returns early, so it clears the pressed look and the progress itself
            // rather than reaching the end of the method.
            if (OrderHelper.isAfterBusinessHour(result, Date())) {
                Engine().removePressedEffect(requireView().findViewById<RelativeLayout>(R.id.btn_oo))
                homeActivity.presenter.dismissProgress()
                Engine().showMsgDialog(
                    "",
                    presenter.getEventMessage(homeActivity, specialEvent, true),
                    homeActivity
                )
                return
            }
            // Kept in Engine so that checkForBasket can later compare it with basketSiteId and
            // drop a basket built for another site.
            Engine().siteId = siteId
            // True when the site has at least one menu. The first menu's id is then used,
            // otherwise 0; for example, menus with ids 12 and 30 give 12.
            val foundNullMenu = result.siteMenus?.isNotEmpty()!!
            val menuId = if (foundNullMenu) result.siteMenus
                    ?.get(0)?.menuId else 0
            (homeActivity).presenter.openFragment(
                openPickUpFragment(PickUpTimeFragment(), siteId, menuId!!, result),
                TAG_ONLINE_ORDER
            )
        } else {
            Engine().showMsgDialog("", presenter.getEventMessage(homeActivity, specialEvent, false), homeActivity)
        }
        // Reached both after the pick-up page opens and after the closed-event message.
        Engine().removePressedEffect(requireView().findViewById<RelativeLayout>(R.id.btn_oo))
        homeActivity.presenter.dismissProgress()
    }

    /**
     * Resets Engine.isCheckOut before the summary opens; without a network connection only the
     * error dialog shows.
     */
    private fun openSummaryPage() {
        if (Engine().isNetworkAvailable(homeActivity)) {
            Engine.isCheckOut = false
            homeActivity.presenter.openFragment(SummaryFragment(), TAG_ONLINE_ORDER)
        } else {
            Engine().showMsgDialog("", getString(R.string.text_error_network_connection), homeActivity)
        }
    }

    /**
     * Returns the same fragment instance with its arguments replaced by the site id, the menu id
     * and the whole site response as a Parcelable.
     */
    private fun openPickUpFragment(frag: BaseFragment, siteId: String, menuId: Int, result: SiteDetailResponse): BaseFragment {
        val args = Bundle()
        args.putString("siteIdData", siteId)
        args.putInt("menuIdData", menuId)
        args.putParcelable("siteDataInfo", result)
        frag.arguments = args
        return frag
    }

    /**
     * Shows the pressed look and progress first, then requests site info for the favorite
     * location; the answer arrives in onSiteInfo. The URL joins the customer root, the sites path
     * and the favorite's online id.
     */
    private fun startOrdering(siteIdInfo: String?) {
        Engine().setPressedEffect(requireView().findViewById<RelativeLayout>(R.id.btn_oo))
        homeActivity.presenter.showProgress()

        siteIdInfo?.let {
            if (cloudConnectValue.data != null) presenter.getSiteInfo(
                "${CloudConnectValues.cloudData.aoo_customer_root}${getString(R.string.ApiCall_Sites)}${
                    Engine().getFavLocationAlohaOnlineId(
                        mySharedPreferences
                    )
                }",
                CloudConnectValues.newUsername,
                CloudConnectValues.cloudData.company_code,
                siteIdInfo
            ) else {
                // Without cloud data no request is made, so the progress is dismissed here and a
                // generic dialog is shown.
                homeActivity.presenter.dismissProgress()
                Engine().showMsgDialog(
                    getString(R.string.app_name),
                    getString(R.string.handle_blank_pop_up), homeActivity
                )
            }
        }
        // A missing site id skips the let block entirely, so the pressed look and progress started
        // above are undone here.
        if (siteIdInfo == null) {
            Engine().removePressedEffect(requireView().findViewById<RelativeLayout>(R.id.btn_oo))
            homeActivity.presenter.dismissProgress()
        }
    }

    override fun unauthorized(message: String) {
        // Stored login data is cleared before any dialog; an empty message clears it silently.
        Engine().clearDataAfterLogOut(mySharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name),
                message, activity!!, true
            )
        }
    }

    /**
     * Opens WebViewFragment with TAG_FACEBOOK as both its argument and the tag given to
     * openFragment. Offline, only the network error dialog shows.
     */
    private fun goToFacebook() {
        if (Engine().isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.openFragment(
                getFragment(
                    WebViewFragment(),
                    TAG_FACEBOOK
                ), TAG_FACEBOOK
            )
        } else {
            Engine().showMsgDialog("", getString(R.string.text_error_network_connection), homeActivity)
        }
    }

    private fun getFragment(frag: BaseFragment, tag: String): BaseFragment {
        val args = Bundle()
        // The web page reads which content to load from this tag argument.
        args.putString(AppConstants.WEB_VIEW_TAG, tag)
        frag.arguments = args
        return frag
    }

    /**
     * Passes the stored waitlist entry as a Parcelable and sets the extraCode flag to true, for
     * the confirmation page opened from this screen.
     */
    private fun getFragmentWaitlistConfirmation(frag: BaseFragment, wailtlistEntry: WaitlistInfo): BaseFragment {
        val args = Bundle()
        args.putParcelable(AppConstants.WAITLIST_MODEL_FROM_HOME, wailtlistEntry)
        args.putBoolean("extraCode", true)

        frag.arguments = args
        return frag
    }

    /**
     * openFavLocations uses this overload, which always passes hideNavigation false.
     */
    fun getFragment(frag: BaseFragment): BaseFragment {
        val args = Bundle()
        args.putBoolean("hideNavigation", false)
        frag.arguments = args
        return frag
    }

    /**
     * openChooseFavLocation uses this overload with true.
     */
    fun getFragment(frag: BaseFragment, hideNavigation: Boolean): BaseFragment {

        val args = Bundle()
        args.putBoolean("hideNavigation", hideNavigation)
        frag.arguments = args
        return frag
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which reaches the app component through homeActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first so that mySharedPreferences is ready for later calls.
        homeActivity.app?.myComponent?.inject(this)
        // Both presenters share one API service. If the component or service is missing, the app
        // restarts and neither presenter is assigned.
        homeActivity.app?.myComponent?.getNSRApiService()?.let {
            presenter = HomePresenter(this, it)
            locationPresenter = LocationPresenter(this, it)
        } ?: run {
            homeActivity.restartApp()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the restart path in onCreate leaves the presenter unassigned.
        if (::presenter.isInitialized) presenter.onDestroy()
        homeActivity.presenter.dismissProgress()
    }

    override fun onPause() {
        super.onPause()
        // Stops both presenters so their callbacks do not touch the page while it is paused; each
        // resume reloads the data anyway.
        if (::presenter.isInitialized) presenter.onDestroy()
        if (::locationPresenter.isInitialized) locationPresenter.onDestroy()
        homeActivity.presenter.dismissProgress()
        // A waitlist tap answered within the 100 ms of the button's pressed look has already left
        // this page: the look's clearing is dropped with it.
        if (::mHandler.isInitialized) mHandler.removeCallbacksAndMessages(null)
    }


    // Reload the home page info unless it was just loaded after token validation
    override fun onResume() {
        super.onResume()
        if (!isFromValidateToken) {
            setHomePageInfo()
        }
        // Called on every resume, whether or not the reload was skipped.
        homeActivity.onNavigationIconChange(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Handler() binds to the current thread's looper, here the main thread, so the delayed
        // waitlist runnable runs on the UI thread.
        mHandler = Handler()
        setFonts()
        setListeners()
        // The cart stays hidden until checkForBasket finds items after location details arrive.
        requireView().findViewById<LinearLayout>(R.id.btn_cart).visibility = View.GONE
        // Cleared each time the view is created.
        Engine().siteIdRecent = ""
    }

    /**
     * Applies the app's fonts to the titles, hours text and button labels; it needs the view, so
     * it runs from onViewCreated.
     */
    private fun setFonts() {
        AppFont.setLocationTitleFont(requireView().findViewById(R.id.text_location_title))
        AppFont.setChangeLoctionFont(requireView().findViewById(R.id.text_change_location))
        AppFont.setPayBillFont(requireView().findViewById(R.id.text_pay_bill))
        AppFont.setLocationHourFont(requireView().findViewById(R.id.restaurantStatus))
        AppFont.setHomePageComingSoonFont(requireView().findViewById(R.id.descText))
        AppFont.setEmailSignupInstruction(requireView().findViewById(R.id.topInfo))
        AppFont.setButtonFontMyriad(requireView().findViewById(R.id.tvGetOnWaitList))
        AppFont.setButtonFontMyriad(requireView().findViewById(R.id.tvPayBill))
        AppFont.setButtonFontMyriad(requireView().findViewById(R.id.tvStoreInfo))
        AppFont.setButtonFontMyriad(requireView().findViewById(R.id.tvOO))
        AppFont.setButtonFontMyriad_(requireView().findViewById(R.id.tvLastOrderInfo))
        AppFont.setButtonFontMyriad(requireView().findViewById(R.id.tvWaitListInfo))
    }

    /**
     * Builds "PLEASE CALL IF YOU NEED TO CHANGE OR CANCEL." from three spans, each with its own
     * typeface and colour. Every range covers its piece exactly: "PLEASE " is 7 characters, "CALL"
     * is 4 and the last piece is 34, including the leading and trailing spaces.
     */
    private fun setSpannableText() {

        val ssb = SpannableStringBuilder()
        val str1 = SpannableString("PLEASE ")
        str1.let {
            val myTypeface = Typeface
                .createFromAsset(activity!!.assets, AppFont.get_UniversLTPro55Roman())
            it.setSpan(CustomTypefaceSpan(myTypeface, ""), 0, 7, 0)
            val textColor1 = Color.parseColor("#572b25")
            it.setSpan(ForegroundColorSpan(textColor1), 0, 7, 0)
        }
        ssb.append(str1)
        val str2 = SpannableString("CALL")
        str2.let {
            // Only "CALL" is clickable. Tapping it reads the stored waitlist entry and opens the
            // dialer with "tel:" plus the restaurant phone. Any exception, such as a device with
            // no dialer, is swallowed.
            it.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.invalidate()
                    try {
                        val wailtistEntry: WaitlistInfo? = Engine().getWaitListInfo(mySharedPreferences)
                        val number = "tel:" + wailtistEntry?.restaurant_phone
                        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(number))


                        startActivity(callIntent)
                    } catch (_: Exception) {
                    }
                }

                // Replaces the default link styling: there is no background and the underline
                // stays, and since super is not called the colour comes from the
                // ForegroundColorSpan below.
                override fun updateDrawState(ds: TextPaint) {
                    ds.bgColor = 0
                    ds.isUnderlineText = true
                }
            }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val myTypeface = Typeface
                .createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
            it.setSpan(CustomTypefaceSpan(myTypeface, ""), 0, 4, 0)
            val textColor1 = Color.parseColor("#140303")
            it.setSpan(ForegroundColorSpan(textColor1), 0, 4, 0)
        }
        ssb.append(str2)
        val str3 = SpannableString(" IF YOU NEED TO CHANGE OR CANCEL. ")
        str3.let {
            val myTypeface = Typeface
                .createFromAsset(activity!!.assets, AppFont.get_UniversLTPro55Roman())
            it.setSpan(CustomTypefaceSpan(myTypeface, ""), 0, 34, 0)
            val textColor1 = Color.parseColor("#572b25")
            it.setSpan(ForegroundColorSpan(textColor1), 0, 34, 0)
        }
        ssb.append(str3)

        requireView().findViewById<TextView>(R.id.tvCallRestaurant).apply {
            setText(ssb, TextView.BufferType.SPANNABLE)
            // A ClickableSpan gets taps only with LinkMovementMethod set; the transparent
            // highlight hides the tap flash.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Each of these views sends its taps to onClick; R.id.basket is not registered here.
     */
    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.btn_facebook).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.changeLocationBtn).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btn_pay_your_bill).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btn_oo).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btn_call_us).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_change_location).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.layoutWaitlistConfirmation).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.layoutLastOrder).setOnClickListener(this)
    }

    /**
     * Main callback for location details. It dismisses progress, checks the basket, and caches the
     * operating hours and location. It then sets the title, shows each service button by its
     * support flag, and updates the waitlist confirmation and the hours text. When forWaitList is
     * true it then decides between a timing message and the site-active check. Last, it applies
     * showLastOrder.
     */
    @SuppressLint("SimpleDateFormat")
    override fun locationDetails(restaurants: LocationDetailResponse.Location?, forWaitList: Boolean, cloudConnectSiteId: String?) {
        homeActivity.presenter.dismissProgress()
        checkForBasket()
        restaurants?.operating_hours?.let {
            Engine().list = it
        }
        // The location is saved only when both it and its id are present; a null location leaves
        // the stored favorite unchanged.
        restaurants?.id?.toInt()?.let {
            Engine().saveLocationData(mySharedPreferences, restaurants)
        }
        restaurants?.let {
            requireView().findViewById<TextView>(R.id.text_location_title).text = restaurants.app_display_text
        }
        // Any exception here is printed and ends this block only; the waitlist step and the
        // last-order visibility below still run.
        try {
            requireView().findViewById<RelativeLayout>(R.id.btn_call_us).visibility = View.VISIBLE

            if (restaurants?.online_order_support_status == true) {
                requireView().findViewById<RelativeLayout>(R.id.btn_oo).visibility = View.VISIBLE
                // descText is hidden whenever any of online ordering, waitlist or pay-bill is
                // supported, and is never made visible again in this method.
                requireView().findViewById<TextView>(R.id.descText).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.btn_oo).visibility = View.GONE
            }

            try {
                // If agm_support is false, use GONE
                if (restaurants?.agm_support == true) {
                    requireView().findViewById<TextView>(R.id.descText).visibility = View.GONE
                    if (requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist) != null)
                        requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist).visibility = View.VISIBLE
                } else {
                    if (requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist) != null)
                        requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist).visibility = View.GONE
                }
            } catch (e: IllegalStateException) {}

            if (restaurants?.ts_pay_support == true) {
                requireView().findViewById<RelativeLayout>(R.id.btn_pay_your_bill).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.descText).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.btn_pay_your_bill).visibility = View.GONE
            }
            // Only logged-in users have the confirmation updated; for a guest the confirmation
            // layout keeps its previous state.
            val isLogin = Engine().checkIfLogin(mySharedPreferences)
            if (isLogin) {
                val json = Engine().getStringData(mySharedPreferences, PREF_USER_WAITLIST_ENTRY)
                // Gson returns null for a null string, so a missing stored entry falls to the else
                // branch through entry?.id.
                val entry = Gson().fromJson(json, WaitlistInfo::class.java)
                if (entry?.id != null) {
                    val sdf: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US)
                    val today = Date()
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    val currntTime = today.time

                    val sdf1: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                    // arrival_time is in seconds and is multiplied by 1000 for milliseconds. It is
                    // formatted as UTC wall-clock text and then parsed back with the device's
                    // default zone. The result therefore differs from the true instant by the
                    // device's UTC offset; at UTC-5 it lands five hours later.
                    val timestamp = Date((entry.arrival_time!! * 1000L))
                    sdf1.timeZone = TimeZone.getTimeZone("UTC")
                    val strTime: String = sdf.format(timestamp)

                    val f: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                    val date: Date = f.parse(strTime)

                    val sMillisecond: Long = date.time
                    // A positive dif means the arrival is still ahead. For example, 3,600,000 is
                    // shown. -18,000,000 is the lowest value shown, while +18,000,000 itself is
                    // hidden.
                    val dif = sMillisecond - currntTime
                    // Show the confirmation only within five hours of the arrival time
                    if (-18000000 <= dif && 18000000 > dif) {
                        requireView().findViewById<RelativeLayout>(R.id.layoutWaitlistConfirmation).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvCallRestaurant).visibility = View.VISIBLE
                        // The call-to-change text is rebuilt each time the confirmation becomes
                        // visible.
                        setSpannableText()
                        requireView().findViewById<TextView>(R.id.tvWaitListInfo).text =
                            getString(R.string.waitlist_number, entry.confirmation_number)
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.layoutWaitlistConfirmation).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tvCallRestaurant).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.layoutWaitlistConfirmation).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvCallRestaurant).visibility = View.GONE
                }
            }
            if (restaurants?.is_open == true) {

                val openhour = restaurants.today_open_hour?.open_at
                var openAt = openhour

                val closehour : String?= restaurants.today_open_hour?.close_at
                var closeAt = closehour

                if (openAt != null) {
                    // Times shorter than 8 characters get a space inserted after the first five,
                    // so "11:00AM" becomes "11:00 AM". An eight-character value such as "11:00 AM"
                    // is left as is.
                    if (openAt.length < 8) {
                        openAt = openAt.substring(0, 5) + " " + openAt.substring(5, 7)
                    }
                }
                if (closeAt != null) {
                    if (closeAt.length < 8) {
                        closeAt = closeAt.substring(0, 5) + " " + closeAt.substring(5, 7)
                    }
                }
                // The hours line changes only when both times are present and non-empty; otherwise
                // it keeps its earlier text.
                if (openAt != null) {
                    if (closeAt != null) {
                        if (openAt.isNotEmpty() && closeAt.isNotEmpty()) {
                            requireView().findViewById<TextView>(R.id.restaurantStatus).text =
                                getString(R.string.HomeRestaurantStatus, openAt, closeAt)
                        }
                    }
                }

            } else {
                requireView().findViewById<TextView>(R.id.restaurantStatus).text =
                    getString(R.string.ClosedToday)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (forWaitList) {
            // Parsed with "hh:mm aa" in Locale.US, the open, close and current times all fall on
            // the same base date. That is why the current time is formatted and parsed again, so
            // that after() and the difference compare only the time of day.
            val simpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.US)
            try {
                var message = ""
                // A missing open or close hour throws here; the catch below ends the step with no
                // message and no site check.
                val openHour = simpleDateFormat.parse(restaurants?.today_open_hour?.open_at!!)
                val closeHour = simpleDateFormat.parse(restaurants?.today_open_hour?.close_at!!)
                val currentHour = simpleDateFormat.parse(simpleDateFormat.format(Date()))
                // Before opening, the message names the opening time. For example, at 9:15 AM with
                // opening at 11:00 AM it includes "11:00 AM".
                if (openHour?.after(currentHour) == true) {
                    message = getString(R.string.wait_list_txt_1) +
                            " " + simpleDateFormat.format(openHour) + getString(R.string.wait_list_txt_2)
                } else if (currentHour?.after(closeHour) == true || currentHour == closeHour) {
                    message = getString(R.string.wait_list_txt_3)
                } else {
                    if (closeHour != null && currentHour != null) {
                        // Within the last half hour the late message applies. For example, closing
                        // at 10:00 PM and now 9:40 PM gives diff 1,200,000 ms, hours 0 and minutes
                        // 20, so the message is set. At 9:00 PM, hours is 1 and no message is set.
                        val diff = closeHour.time - currentHour.time
                        val hours = (diff / (60 * 60 * 1000)).toInt()
                        val minutes = (diff / (60 * 1000)).toInt() % 60
                        if (hours == 0 && minutes <= 30) {
                            message = getString(R.string.wait_list_txt_3)
                        }
                    }
                }
                // An empty message means the timing allows joining, so the site is checked
                // instead, but only when the location supports the waitlist.
                if (!message.equals("", true)) {
                    Engine().showMsgDialog("", message, activity!!)
                } else {
                    //Make a request to Cloud Connect to validate if the site is active
                    if (restaurants?.agm_support == true) {
                        // The URL is built from homeActivity's cloud values rather than this
                        // fragment's lazy field; it joins the waitlist path, the location's cloud
                        // site id and the connection-test path.
                        presenter.isSiteActive(
                            "${homeActivity.cloudConnectValues.data!!.aoo_agm_root}${
                                getString(R.string.ApiCall_WaitLists)
                            }${restaurants.cloud_connect_site_id}${
                                getString(
                                    R.string.ApiCall_SiteConnectTest
                                )
                            }",
                            homeActivity.cloudConnectValues.data!!.username,
                            homeActivity.cloudConnectValues.data!!.company_code
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs even after a failure above, so the last-order row always follows the flag as it now
        // stands.
        requireView().findViewById<RelativeLayout>(R.id.layoutLastOrder).visibility =
            if (showLastOrder) View.VISIBLE else View.GONE
    }

    /**
     * Returns early when the fragment is not attached, since the calls below need resources and
     * the presenter. With a token it requests the profile together with the location path; without
     * one it requests the location for Engine().favId, with forWaitList false.
     */
    fun setHomePageInfo() {

        if (!isAdded) {
            return
        }
        val token = Engine().getAuthToken(mySharedPreferences)!!
        if (token.isNotEmpty()) {
            //call the api to getProfile
            homeActivity.presenter.showProgress()
            presenter.getUserProfile(getString(R.string.ApiCall_getProfile),getString(R.string.ApiCall_Location) , token)
        } else {
            //if no access token
            homeActivity.presenter.showProgress()
            presenter.getLocationDetail(getString(R.string.ApiCall_Location), Engine().favId, false, "")
        }
        // Cleared after every load, so only the resume that follows a token check is skipped.
        isFromValidateToken = false
    }

    override fun onSuccessUpdateLocation(favLocation: Int, locationName: String) {
        homeActivity.presenter.dismissProgress()
        // The reload that the page's return started beside the update may still bring the old
        // favorite: it is dropped, and the details loaded below are the page's.
        presenter.onDestroy()
        // Both stores are updated because getSiteDetail reads the preference for logged-in users
        // and Engine().favId for guests.
        Engine().setFavoriteLocationId(mySharedPreferences, favLocation)
        Engine().favId = favLocation
        homeActivity.presenter.showProgress()
        presenter.getLocationDetail(
            getString(R.string.ApiCall_Location),
            favLocation, false, ""
        )
    }

    /**
     * For a logged-in user who is online, the profile is updated through locationPresenter and
     * success returns in onSuccessUpdateLocation. A guest's choice is kept only in Engine().favId,
     * and the host, cast to RedirectListener, is asked to redirect.
     */
    fun onFavLocationChoosed(data: LocationResponse.Location) {
        val token = Engine().getAuthToken(mySharedPreferences)!!
        if (token.isNotEmpty()) {
            if (Engine().isNetworkAvailable(homeActivity)) {
                homeActivity.presenter.showProgress()
                locationPresenter.updateUserProfile(
                    getString(R.string.ApiCall_updateProfile),
                    token,
                    data.id, data.app_display_text, mySharedPreferences
                )
            }else{
                Engine().showMsgDialog(
                    getString(R.string.app_name),
                    getString(R.string.text_error_network_connection),
                    homeActivity
                )
            }
        } else {
            Engine().favId = data.id
            (context as RedirectListener).redirectTo(false)
        }
    }

    /**
     * Like each error callback below, this one dismisses the progress before showing its dialog,
     * so no spinner stays under the message.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            error,
            homeActivity
        )

    }
    override fun showRetryError(requestType: Int) {
        homeActivity.presenter.dismissProgress()
        // requestType is passed on so that the try-again dialog can tell which request to repeat.
        Engine().showTryAgainDialog(homeActivity, requestType)
    }

    override fun showErrorNotEnable() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            "",
            getString(R.string.alert_resto_not_available), homeActivity
        )
    }
    override fun showErrorMessage() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.error), homeActivity
        )
    }
    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up), homeActivity
        )
    }

    /**
     * Drops the basket only when both ids are non-empty and differ. For example, siteId "A" with
     * basketSiteId "B" clears it, while an empty basketSiteId keeps it. It then shows the cart
     * button only when the basket holds at least one item.
     */
    private fun checkForBasket(){
        if (Engine().siteId.isNotEmpty() && Engine().basketSiteId.isNotEmpty() && Engine().siteId != Engine().basketSiteId
        ) {
            Engine().clearBasket()
            Engine().basketSiteId = ""
            OrderBasket(homeActivity).orderID = null
        }
        // The basket view is set up on every call, with this fragment passed to OrderHelper.
        OrderHelper.setUpBasketView(homeActivity, view, this)
        if (OrderBasket(homeActivity).count > 0) {
            requireView().findViewById<LinearLayout>(R.id.btn_cart).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.btn_cart).visibility = View.GONE
        }
    }

    /**
     * Shows the last order only when it has a date that the presenter finds within its time
     * window. The row's text then gets the converted time and the formatted total. If the date is
     * in time but the total is null, showLastOrder keeps its previous value.
     */
    private fun checkForLastOrder(orderEntry : OrderConfirmationEntry?){
        if (orderEntry?.order_date != null && presenter.isLastOrderInTimeOf(orderEntry.order_date) == true){
            if (orderEntry.total?.toDouble() != null){
                showLastOrder = true
                requireView().findViewById<TextView>(R.id.tvLastOrderInfo).text = getString(
                    R.string.LastOrderTime,
                    presenter.convertTime(orderEntry.order_date),
                    OrderHelper.priceFormatNoSpace(orderEntry.total)
                )
            }
        } else{
            showLastOrder = false
            // The row is hidden right away here, while the visible case waits for locationDetails
            // to apply the flag.
            requireView().findViewById<RelativeLayout>(R.id.layoutLastOrder).visibility = View.GONE
        }
    }

    /**
     * Opens the location search with hideNavigation set to true.
     */
    override fun openChooseFavLocation() {
        homeActivity.presenter.openFragment(
            getFragment(
                SearchRoadhouseFragment(),
                true
            ), TAG_GUEST_MODE
        )
    }

    override fun searchLocationResult(restaurants: ArrayList<LocationResponse.Location>) {}

    /**
     * Stores the waitlist info as JSON; locationDetails and the confirmation tap parse it back
     * from PREF_USER_WAITLIST_ENTRY.
     */
    override fun saveUserDetails(t: UserProfileResponse) {
        Engine().saveUserData(
            mySharedPreferences,
            t.user_data.phone_number,
            t.user_data.first_name,
            t.user_data.last_name,
            Gson().toJson(t.user_data.waitlist_info)
        )
        checkForLastOrder(t.user_data.order_confirmation_entry)
    }

    override fun onNotificationCountSuccess(response: NotificationCountResponse) {
        // A null count leaves Engine.notificationCount as it was; the badge is refreshed either
        // way.
        response.notifications_count?.toInt()?.let { Engine.notificationCount = it }
        homeActivity.showNotificationCount()
    }

    /**
     * Routes each registered view id to its action; ids with no branch are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.basket -> {
                openSummaryPage()
            }
            R.id.btn_facebook -> {
                goToFacebook()
            }
            R.id.btn_pay_your_bill -> {
                // Paying a bill needs a logged-in account; guests get an explanatory dialog
                // instead.
                if (Engine().checkIfLogin(mySharedPreferences)) {
                    homeActivity.presenter.openFragment(
                        PaymentMainFragment(),
                        TAG_MAIN_PAYMENT_PAGE
                    )
                } else {
                    Engine().showMsgDialog(
                        "",
                        getString(R.string.pay_your_bill_account_needed), homeActivity
                    )
                }
            }
            // Shows the pressed look and progress, then starts the site request; the pressed look
            // is cleared 100 ms later through mHandler, and onPause drops that pending clear.
            R.id.btn_get_on_the_waitlist -> {
                try {
                    if (requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist) != null)
                        Engine().setPressedEffect(requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist))
                } catch (e: IllegalStateException) {}
                homeActivity.presenter.showProgress()
                getSiteDetail()
                try {
                    // mRunnable is replaced on each tap, while earlier posts stay queued until
                    // they run or onPause removes them.
                    mRunnable = Runnable {
                        if (requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist) != null)
                            Engine().removePressedEffect(requireView().findViewById<RelativeLayout>(R.id.btn_get_on_the_waitlist))
                    }
                } catch (e: IllegalStateException) {}
                mHandler.postDelayed(mRunnable, 100)

            }
            R.id.btn_oo -> {
                if (Engine().isNetworkAvailable(homeActivity)) {
                           // Uses the favorite's online id; a null id is handled inside
                           // startOrdering.
                           startOrdering(Engine().getFavLocationAlohaOnlineId(mySharedPreferences))
                } else {
                    Engine().showMsgDialog(
                        "",
                        getString(R.string.text_error_network_connection),
                        homeActivity
                    )
                }

            }
            R.id.text_change_location -> {
                // Records which page asked for location permissions. The favorite list opens from
                // here only when the permissions are already granted.
                Engine.openNextPage = null
                AppConstants.fragmentRequestinLocationPermissions = TAG_UPDATE_FAV_LOCATION
                if (Engine().checkAndRequestPermissions(homeActivity)) {
                    openFavLocations()
                }
            }
            R.id.btn_call_us -> {
                // The pressed look is set before the store info page opens under TAG_FAQ.
                Engine().setPressedEffect(requireView().findViewById<RelativeLayout>(R.id.btn_call_us))
                homeActivity.presenter.openFragment(
                    StoreInfoFragment(),
                    TAG_FAQ
                )
            }
            R.id.layoutWaitlistConfirmation -> {
                // Re-reads the stored entry on every tap, so the confirmation page gets the latest
                // saved waitlist data.
                val json = Engine().getStringData(mySharedPreferences, PREF_USER_WAITLIST_ENTRY)
                val entry = Gson().fromJson(json, WaitlistInfo::class.java)
                homeActivity.presenter.openFragment(
                    getFragmentWaitlistConfirmation(
                        WaitListConfirmationFragment(), entry),
                    TAG_WAITLIST_CONFIRMATION
                )
            }
            R.id.layoutLastOrder -> {
                homeActivity.presenter.openFragment(OrderHistoryFragment(), TAG_ONLINE_ORDER)
            }
        }
    }

    /**
     * Public so that code outside this fragment can open the favorite list with navigation shown.
     */
    fun openFavLocations() {
        homeActivity.presenter.openFragment(
            getFragment(
                FavLocationFragment()
            ), TAG_UPDATE_FAV_LOCATION
        )
    }

    /**
     * Presenter callback that opens the wait-time request page under TAG_WAIT_LIST.
     */
    override fun openRequestWaitTime() {
        homeActivity.presenter.openFragment(RequestWaitTimeFragment(), TAG_WAIT_LIST)
    }

    /**
     * Takes the favorite id from preferences for logged-in users and from Engine().favId for
     * guests. It sends it with the favorite's online id and cloud site id, and the presenter's
     * callbacks decide what follows. Without cloud data it dismisses progress and shows the
     * generic dialog.
     */
    fun getSiteDetail() {
        var favId: Int
        favId = if (Engine().checkIfLogin(mySharedPreferences)
        ) {
           Engine().getIntData(
                mySharedPreferences,
                FAVORITE_LOCATION_ID
            )
        } else {
            Engine().favId
        }
        homeActivity.presenter.showProgress()
        if (cloudConnectValue.data != null) {
            presenter.getSiteDetail(
                homeActivity,
                "${cloudConnectValue.data?.aoo_customer_root}${getString(R.string.ApiCall_Sites)}${
                    Engine().getFavLocationAlohaOnlineId(
                        mySharedPreferences
                    )
                }",
                cloudConnectValue.data?.username!!,
                cloudConnectValue.data?.company_code!!,
                favId,Engine().getFavLocationCloudConnectSiteId(mySharedPreferences)
                )
            } else {
                    homeActivity.presenter.dismissProgress()
                    Engine().showMsgDialog(
                        getString(R.string.app_name),
                        getString(R.string.handle_blank_pop_up), homeActivity
                    )
                }
    }

}
