/*
 * Shows a wait-list confirmation screen in one of two modes, chosen by the "extraCode" argument.
 * In home mode it displays a WaitlistInfo parcel and adds a tappable CALL link that opens the
 * dialer with the restaurant's number. Otherwise it parses a JSON wait-list entry, fills the
 * fields from it and from saved location data, and sends an add-entry request through
 * WaitListConfirmationPresenter. onAttach stores the host activity; onCreate then reads arguments,
 * injects SharedPreferences and builds the presenter; onViewCreated sets fonts, fills fields and
 * starts either the request or the link. Presenter failures come back through the view callbacks,
 * which hide the activity's progress indicator and show a dialog.
 */
package com.quavalor.texasroadhouse.fragments.waitlist

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.NCRWaitListEntryResponse
import com.quavalor.texasroadhouse.model.UserProfileResponse
import com.quavalor.texasroadhouse.model.requests.VNCRAddWaitlistEntry
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.requestwaitlist.WaitListConfirmationPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan
import com.quavalor.texasroadhouse.utilis.Engine

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

/**
 * Implements WaitListConfirmationView so the presenter, which receives this fragment in onCreate,
 * can report errors back to it.
 */
class WaitListConfirmationFragment : BaseFragment(),
    WaitListConfirmationPresenter.WaitListConfirmationView {
    //fragment variables
    private var isFromHome = false
    /**
     * Filled only in home mode; populateFields and the CALL click handler both skip their work
     * while it is null.
     */
    private var waitlistEntry: UserProfileResponse.UserData.WaitlistInfo? = null
    /**
     * Assigned only in non-home mode when jsonString is non-empty, both in populateFields and in
     * onViewCreated; reading it in any other case throws because it is lateinit.
     */
    private lateinit var entry: NCRWaitListEntryResponse
    lateinit var homeActivity: MainActivity
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var presenter: WaitListConfirmationPresenter
    /**
     * Stays "" unless non-home arguments supply a value; an empty or missing string makes both
     * populateFields and onViewCreated skip the JSON path entirely.
     */
    private var jsonString: String? = ""
    /**
     * Passed through untouched into the add-entry request body; nothing on this screen displays
     * it.
     */
    private var quotedTime: String? = ""
    /**
     * Drives the Yes/No high-chair text in non-home mode and is also sent in the request body.
     */
    private var highChair = false
    /**
     * Runs before onCreate, so homeActivity is ready for the injection and presenter setup there;
     * the cast throws if the host is not MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    /**
     * Arguments decide the mode. With no arguments, isFromHome stays false and jsonString stays
     * "", so the screen only gets its fonts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Home mode reads only the parcel; the JSON, quoted time and high-chair values are read
        // only in the other branch.
        if (arguments != null) {
            isFromHome = requireArguments().getBoolean("extraCode")
            if (isFromHome) waitlistEntry =
                requireArguments().getParcelable(AppConstants.WAITLIST_MODEL_FROM_HOME) else {
                jsonString = requireArguments().getString(AppConstants.WAITLIST_ENTRY)
                quotedTime = requireArguments().getString(AppConstants.WAITLIST_QUOTED_TIME)
                highChair = requireArguments().getBoolean(AppConstants.WAITLIST_HIGH_CHAIR)
            }
        }
        // Injection fills sharedPreferences, which populateFields and onViewCreated read in
        // non-home mode.
        if (homeActivity.app?.myComponent != null) {
            homeActivity.app?.myComponent?.inject(this)
        }
        // Takes the API service only when both the app and its component exist; otherwise
        // apiService is null.
        val apiService =
            if (homeActivity.app != null && homeActivity.app?.myComponent != null) homeActivity.app?.myComponent!!.getNSRApiService() else null
        // Without a service the app is restarted and onCreate returns early, leaving presenter
        // uninitialised; this is why onPause and onDestroy check isInitialized first.
        if (apiService == null) {
            homeActivity.restartApp()
            return
        }
        presenter = WaitListConfirmationPresenter(this, apiService)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_wait_list_confirmation, container, false)
        // Passes false to the host activity's navigation-icon hook each time the view is created.
        homeActivity.onNavigationIconChange(false)
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard prevents an UninitializedPropertyAccessException when onCreate returned early.
        if (::presenter.isInitialized) presenter.onDestroy()
        homeActivity.presenter.dismissProgress()
    }

    /**
     * Hides the activity's progress indicator and tears down the presenter whenever the screen
     * leaves the foreground, not only on destroy.
     */
    override fun onPause() {
        super.onPause()
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    /**
     * Order matters: fonts and field values are set on the inflated view first, then either the
     * request is sent or the CALL link is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFonts()
        populateFields()
        if (!isFromHome) {
            // The entry is parsed again here, separately from populateFields, so the request body
            // is built from the same JSON the fields show.
            if (jsonString!!.isNotEmpty()) {
                entry = Gson().fromJson<NCRWaitListEntryResponse>(
                    jsonString,
                    NCRWaitListEntryResponse::class.java
                )
                // The body mixes the parsed entry with the stored auth token, the shared wait-list
                // email, the high-chair flag, the quoted time and the favourite location's site
                // id; the argument order must match the VNCRAddWaitlistEntry constructor.
                val authToken = Engine().getAuthToken(sharedPreferences)
                val body = VNCRAddWaitlistEntry(
                    "YOUR_NCR_TOKEN",
                    entry.waitList.reservationTime,
                    authToken,
                    entry.waitList.confirmationNumber,
                    "Android",
                    AppConstants.waitListEmail,
                    highChair,
                    entry.waitList.guestName,
                    entry.waitList.partySize,
                    entry.waitList.guestPhoneNumber,
                    quotedTime,
                    Engine().getFavLocationCloudConnectSiteId(sharedPreferences).toString() + ""
                )
                // The endpoint comes from a string resource, and the body is sent to the presenter
                // as a Gson JSON string rather than as an object.
                val reservationURL = getString(R.string.ApiCall_waitlist_add_entry_vncr)
                val reservationJson = Gson().toJson(body)
                presenter.addWaitListEntry(reservationURL, reservationJson)
            }
        } else {
            setSpannableText()
        }
    }

    /**
     * Every label gets the wait-list title font and every value gets the field font; any view id
     * missing from the layout makes its cast throw.
     */
    private fun setFonts() {
        val wltitleTextView =
            requireView().findViewById<View>(R.id.tvWaitListConfirmFragmentTitle) as TextView
        AppFont.setPageTitleFont(wltitleTextView)
        val wlTextView1 =
            requireView().findViewById<View>(R.id.waitListConfirmationNameText) as TextView
        AppFont.setWaitListTitleFont(wlTextView1)
        val wlTextView2 =
            requireView().findViewById<View>(R.id.waitListConfirmationPartyNumberText) as TextView
        AppFont.setWaitListTitleFont(wlTextView2)
        val wlTextView3 =
            requireView().findViewById<View>(R.id.waitListConfirmationArriveByText) as TextView
        AppFont.setWaitListTitleFont(wlTextView3)
        val wlTextView4 =
            requireView().findViewById<View>(R.id.waitListConfirmationConfirNumberText) as TextView
        AppFont.setWaitListTitleFont(wlTextView4)
        val wlTextView5 =
            requireView().findViewById<View>(R.id.waitListConfirmationHighChairText) as TextView
        AppFont.setWaitListTitleFont(wlTextView5)
        val wlTextView6 =
            requireView().findViewById<View>(R.id.waitListConfirmationPhoneNumberText) as TextView
        AppFont.setWaitListTitleFont(wlTextView6)
        val wlTextView7 =
            requireView().findViewById<View>(R.id.waitListConfirmationEmailText) as TextView
        AppFont.setWaitListTitleFont(wlTextView7)
        val wlTextView8 = requireView().findViewById<View>(R.id.waitListLocationText) as TextView
        AppFont.setWaitListTitleFont(wlTextView8)

        // Fields Fonts
        val wlTextViewValue1 =
            requireView().findViewById<View>(R.id.waitListConfirmationNameValue) as TextView
        AppFont.setFieldFont(wlTextViewValue1)
        val wlTextViewValue2 =
            requireView().findViewById<View>(R.id.waitListConfirmationPartyNumberValue) as TextView
        AppFont.setFieldFont(wlTextViewValue2)
        val wlTextViewValue3 =
            requireView().findViewById<View>(R.id.waitListConfirmationArriveByValue) as TextView
        AppFont.setFieldFont(wlTextViewValue3)
        val wlTextViewValue4 =
            requireView().findViewById<View>(R.id.waitListConfirmationConfirNumberValue) as TextView
        AppFont.setFieldFont(wlTextViewValue4)
        val wlTextViewValue5 =
            requireView().findViewById<View>(R.id.waitListConfirmationHighChairValue) as TextView
        AppFont.setFieldFont(wlTextViewValue5)
        val wlTextViewValue6 =
            requireView().findViewById<View>(R.id.waitListConfirmationPhoneNumberValue) as TextView
        AppFont.setFieldFont(wlTextViewValue6)
        val wlTextViewValue7 =
            requireView().findViewById<View>(R.id.waitListConfirmationEmailValue) as TextView
        AppFont.setFieldFont(wlTextViewValue7)
        val wlTextViewValue8 =
            requireView().findViewById<View>(R.id.waitListLocationValue) as TextView
        AppFont.setFieldFont(wlTextViewValue8)
        val wlTextViewValue9 =
            requireView().findViewById<View>(R.id.waitListLocationAddressValue) as TextView
        AppFont.setFieldFont(wlTextViewValue9)
        val wlNote = requireView().findViewById<View>(R.id.notReservationText) as TextView
        AppFont.setInstructionRequestWaitlist1Font(wlNote)
    }

    /**
     * Each branch reads its own source: the parcel in home mode, or the JSON entry plus saved
     * location data in the other.
     */
    override fun populateFields() {
        if (isFromHome) {
            if (waitlistEntry != null) {
                (requireView().findViewById<View>(R.id.waitListConfirmationNameValue) as TextView).text =
                    waitlistEntry!!.name
                (requireView().findViewById<View>(R.id.waitListConfirmationPartyNumberValue) as TextView).text =
                    waitlistEntry!!.number_of_people.toString()
                (requireView().findViewById<View>(R.id.waitListConfirmationConfirNumberValue) as TextView).text =
                    waitlistEntry!!.confirmation_number
                // The flag becomes the localised yes or no string resource.
                if (waitlistEntry!!.high_chair_needed) (requireView().findViewById<View>(R.id.waitListConfirmationHighChairValue) as TextView).text =
                    getString(R.string.yes) else (requireView().findViewById<View>(R.id.waitListConfirmationHighChairValue) as TextView).text =
                    getString(R.string.no)
                var phoneNumber = ""
                val s = waitlistEntry!!.phone_number
                // A number of 10 or more characters is split 3-3-rest, for example "1234567890"
                // gives "123-456-7890"; a null or shorter number leaves the field empty.
                if (s != null && s.isNotEmpty() && s.length >= 10) {
                    val ar = s.substring(0, 3)
                    val br = s.substring(3, 6)
                    val cr = s.substring(6, s.length)
                    phoneNumber = "$ar-$br-$cr"
                }
                (requireView().findViewById<View>(R.id.waitListConfirmationPhoneNumberValue) as TextView).text =
                    phoneNumber
                (requireView().findViewById<View>(R.id.waitListConfirmationEmailValue) as TextView).text =
                    waitlistEntry!!.email
                // arrival_time is in seconds, so it is multiplied by 1000 for Date and formatted
                // in UTC; for example 3600 gives "01:00 AM".
                val sdf = SimpleDateFormat("hh:mm aa", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                var formatedTime: String? = null
                var time: Date? = null
                val arrivalTime = waitlistEntry!!.arrival_time
                if (arrivalTime != null) {
                    time = Date(arrivalTime * 1000L)
                }
                // A null arrival_time leaves formatedTime null, which clears the arrive-by text.
                formatedTime = time?.let { sdf.format(it) }
                (requireView().findViewById<View>(R.id.waitListConfirmationArriveByValue) as TextView).text =
                    formatedTime
                if (waitlistEntry != null) {
                    (requireView().findViewById<View>(R.id.waitListLocationValue) as TextView).text =
                        waitlistEntry?.restaurant_display_name
                    (requireView().findViewById<View>(R.id.waitListLocationAddressValue) as TextView).text =
                        waitlistEntry?.restaurant_address
                }
            }
        } else {
            // Restaurant name and address in this mode come from saved location data rather than
            // from the entry.
            val savedLocationData = Engine().getSavedLocationData(
                sharedPreferences
            )
            if (jsonString!!.isNotEmpty()) {
                entry = Gson().fromJson<NCRWaitListEntryResponse>(
                    jsonString,
                    NCRWaitListEntryResponse::class.java
                )
                (requireView().findViewById<View>(R.id.waitListConfirmationNameValue) as TextView).text =
                    entry.waitList.guestName
                (requireView().findViewById<View>(R.id.waitListConfirmationPartyNumberValue) as TextView).text =
                    entry.waitList.partySize.toString()
                // Both formats use the device's default time zone, so the clock time is kept:
                // "…T18:30:00.0000" is shown as "06:30 PM".
                val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.US)
                val targetFormat = SimpleDateFormat("hh:mm aa", Locale.US)
                val date = originalFormat.parse(entry.waitList.reservationTime)
                val formattedTime = targetFormat.format(date)
                (requireView().findViewById<View>(R.id.waitListConfirmationArriveByValue) as TextView).text =
                    formattedTime
                (requireView().findViewById<View>(R.id.waitListConfirmationConfirNumberValue) as TextView).text =
                    entry.waitList.confirmationNumber
                if (highChair) (requireView().findViewById<View>(R.id.waitListConfirmationHighChairValue) as TextView).text =
                    getString(R.string.yes) else (requireView().findViewById<View>(R.id.waitListConfirmationHighChairValue) as TextView).text =
                    getString(R.string.no)
                // Same 3-3-rest split as in home mode, with no length check before the substrings.
                val s = entry.waitList.guestPhoneNumber!!
                val ar = s.substring(0, 3)
                val br = s.substring(3, 6)
                val cr = s.substring(6, s.length)
                val phoneNumber = "$ar-$br-$cr"
                (requireView().findViewById<View>(R.id.waitListConfirmationPhoneNumberValue) as TextView).text =
                    phoneNumber
                // When the shared email is empty the field keeps whatever text the layout gives
                // it.
                if (AppConstants.waitListEmail.isNotEmpty()) (requireView().findViewById<View>(R.id.waitListConfirmationEmailValue) as TextView).text =
                    AppConstants.waitListEmail
                (requireView().findViewById<View>(R.id.waitListLocationValue) as TextView).text =
                    savedLocationData!!.restaurantName
                (requireView().findViewById<View>(R.id.waitListLocationAddressValue) as TextView).text =
                    savedLocationData.restaurantAddress
            }
        }
    }

    /**
     * Presenter callback that hides the activity's progress indicator and shows the given message
     * under the app name.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    /**
     * Builds "PLEASE CALL IF YOU NEED TO CHANGE OR CANCEL. " from three spans. Only "CALL" is
     * clickable and it uses the bold face; the other two parts use the regular face and share a
     * colour.
     */
    private fun setSpannableText() {
        val builder = SpannableStringBuilder()
        var ss = SpannableString("PLEASE ")
        val univers55Font = Typeface.createFromAsset(
            requireActivity().assets,
            AppFont.get_UniversLTPro55Roman()
        )
        // The end index 7 is the length of "PLEASE ", so the font and colour cover the whole
        // chunk; changing the text means changing both indexes.
        ss.setSpan(CustomTypefaceSpan(univers55Font, ""), 0, 7, 0)
        val color = Color.parseColor("#572b25")
        ss.setSpan(ForegroundColorSpan(color), 0, 7, 0)
        builder.append(ss)
        val clickableSpan: ClickableSpan
        clickableSpan = object : ClickableSpan() {
            // ACTION_DIAL only opens the dialer with the restaurant number filled in; the user
            // still places the call. Nothing happens when there is no home-mode entry.
            override fun onClick(widget: View) {
                widget.invalidate()
                try {
                    if (waitlistEntry != null) {
                        val dialIntent =
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + waitlistEntry?.restaurant_phone))
                        startActivity(dialIntent)
                    }
                } catch (e: Exception) {
                }
            }

            // Replacing the default draw state skips the span's link colour, so the
            // ForegroundColorSpan colour shows, with an underline on a transparent background.
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }
        ss = SpannableString("CALL")
        // EXCLUSIVE_EXCLUSIVE keeps the click area from growing onto text inserted at either edge
        // of "CALL".
        ss.setSpan(clickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val univers65Font = Typeface.createFromAsset(
            requireActivity().assets,
            AppFont.get_UniversLTPro65Bold()
        )
        ss.setSpan(CustomTypefaceSpan(univers65Font, ""), 0, 4, 0)
        val urlColor = Color.parseColor("#140303")
        ss.setSpan(ForegroundColorSpan(urlColor), 0, 4, 0)
        builder.append(ss)
        // The string is 34 characters, including the leading and trailing spaces, which matches
        // the span end used below.
        ss = SpannableString(" IF YOU NEED TO CHANGE OR CANCEL. ")
        ss.setSpan(CustomTypefaceSpan(univers55Font, ""), 0, 34, 0)
        val color2 = Color.parseColor("#572b25")
        ss.setSpan(ForegroundColorSpan(color2), 0, 34, 0)
        builder.append(ss)
        (requireView().findViewById<View>(R.id.tvCallToCancel) as TextView).setText(
            builder,
            TextView.BufferType.SPANNABLE
        )
        (requireView().findViewById<View>(R.id.tvCallToCancel) as TextView).movementMethod =
            LinkMovementMethod.getInstance()
        (requireView().findViewById<View>(R.id.tvCallToCancel) as TextView).highlightColor =
            Color.TRANSPARENT
    }

    /**
     * Presenter callback for failures without a message; it shows the generic blank-response text
     * from resources.
     */
    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up),
            homeActivity
        )
    }
}
