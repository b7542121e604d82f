/*
 * Collects a guest's name, phone and email to join a restaurant wait list, shows the party size
 * and quoted wait held in public fields, and hands all network work to WaitListPresenter, which
 * reports back through the WaitListView methods here. onAttach caches MainActivity, onCreate
 * injects preferences and builds the presenter (or restarts the app), and onViewCreated applies
 * fonts, the tappable call-the-restaurant text and field values. Every edit to the three fields
 * re-runs presenter.checkingRequirementField, which drives enableConfirm and disableConfirm.
 * Confirm calls getWaitListSettings; the showConfirmationDialog callback then builds an
 * NCRWaitlistEntry and submits it, and the outcome arrives in onAddEntrySuccess or one of the
 * error methods, each of which first dismisses the activity's progress indicator.
 */
package com.quavalor.texasroadhouse.fragments.waitlist

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.NCRWaitListEntryResponse
import com.quavalor.texasroadhouse.model.requests.NCRWaitlistEntry
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.requestwaitlist.WaitListPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.PhoneNumberTextWatcher

import javax.inject.Inject

class WaitListFragment : BaseFragment(), View.OnClickListener, WaitListPresenter.WaitListView {
    /**
     * Assigned in onAttach, so onCreate and every later callback can use it; touching it before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var homeActivity: MainActivity
    private lateinit var presenter: WaitListPresenter
    /**
     * Public so whoever creates the fragment can set these before the view exists; setFields
     * copies the three into labels once, while the dialog reads numberInParty and minWaitTime
     * again at click time.
     */
    var numberInParty: Int = 0
    var minWaitTime: Int = 0
    var maxWaitTime: Int = 0
    /**
     * Non-null only while a confirmation dialog is on screen, so a repeated showConfirmationDialog
     * call cannot stack a second dialog; both dialog buttons set it back to null.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null
    /**
     * Mirrors the high-chair checkbox; it picks the seating-request path in the dialog and is
     * passed to the confirmation screen in getFragment.
     */
    private var highChairSelected: Boolean = false
    /**
     * Filled by the inject call in onCreate; if the app or its component is null that call is
     * skipped and this stays uninitialized.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wait_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreate may return before assigning presenter while the app restarts.
        if (!::presenter.isInitialized) {
            // Leaving here means no fonts, watchers, listeners or field values are set up; the app
            // restart begun in onCreate is expected to replace this screen.
            return
        }
        // Initialize Fonts
        setFontView()

        //we are creating the call the restaurant linkable text
        setSpanableText()

        // Runs after setFontView so the text watchers added there already see the setText calls
        // that prefill a logged-in user.
        setFields()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe calls mean a missing app or component silently skips injection.
        homeActivity.app?.myComponent?.inject(this)
        // Without an API service no presenter can be built, so the app is restarted and presenter
        // stays uninitialized; onViewCreated, onPause and onDestroy all check isInitialized for
        // this case.
        val apiService = homeActivity.app?.myComponent?.getNSRApiService()
                ?: run {
                    homeActivity.restartApp()
                    return
                }
        presenter = WaitListPresenter(this, apiService)
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
    }

    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized) {
            // This runs on every pause and again in onDestroy, so presenter.onDestroy and
            // dismissProgress can each run more than once for the same presenter.
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * method used to handle onClick of the button
     */

    override fun onClick(v: View?) {

        // The non-null assertion throws on a null view; each branch matches by equality against a
        // freshly looked-up view, so only the confirm image reaches the API call.
        when (v!!) {

            requireView().findViewById<ImageView>(R.id.btn_confirm_on_waitlist) -> {
                Engine().hideSoftKeyboard(homeActivity)
                homeActivity.presenter.showProgress()
                presenter.getWaitListSettings(
                    getString(R.string.ApiCall_waitlist_settings),
                    getString(R.string.ApiCall_waitlist_search),
                    "${requireView().findViewById<EditText>(R.id.edit_phone_number).text.toString()} , ${requireView().findViewById<EditText>(R.id.edit_email).text.toString()}",
                    10
                )
            }

            else -> {
            }
        }
    }

    /**
     * Initialize Fonts
     * setFontView is used to set the fonts to the View Items
     */
    private fun setFontView() {
        // Header Title
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_waitlist_title))

        // Time
        AppFont.setWaitListTitleFont(requireView().findViewById(R.id.text_quoted_time_party_title))
        // Value labels get their own font, distinct from the title labels above them.
        AppFont.setWaitListValueFont(requireView().findViewById(R.id.text_quoted_time_party))
        AppFont.setWaitListOptinFont(requireView().findViewById(R.id.optin_text))

        // Party
        AppFont.setWaitListTitleFont(requireView().findViewById(R.id.text_total_number_party_title))
        AppFont.setWaitListValueFont(requireView().findViewById(R.id.text_total_number_party))

        // Instructions
        AppFont.setInstructionRequestWaitlist1Font(requireView().findViewById(R.id.text_instruction_request_waitlist1))

        // Edit Fields
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_name))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_phone_number))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_email))

        // --- TextWatcher for Amount editText ---
        // Phone
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_phone_number))
        //E-Mail
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_email))
        //Guest name
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_name))

        // --- PhoneNumberTextWatcher for phone_number edittext ---
        requireView().findViewById<EditText>(R.id.edit_phone_number).addTextChangedListener(PhoneNumberTextWatcher())

    }

    /**
     * Used set Field value
     */

    private fun setFields() {
        // Confirm
        requireView().findViewById<ImageView>(R.id.btn_confirm_on_waitlist).setOnClickListener(this)

        // Number in Party
        requireView().findViewById<TextView>(R.id.text_total_number_party).text = numberInParty.toString()

        // Quoted Time
        requireView().findViewById<TextView>(R.id.text_quoted_time_party).text = getString(R.string.quoted_wait_time, minWaitTime.toString(), maxWaitTime.toString())

        // Engine serves here only as a helper for reading the stored user profile from
        // preferences.
        val apiRouter = Engine()
        if (apiRouter.checkIfLogin(sharedPreferences)) {
            val nWaitListEmailId = apiRouter.getEmail(sharedPreferences)
            // The assertion requires a stored phone number, and the substrings need at least six
            // characters: "5551234567" becomes "555-123-4567", while a shorter value throws
            // StringIndexOutOfBoundsException.
            val nWaitListPhoneNo = apiRouter.getStringData(sharedPreferences, AppConstants.PREF_USER_PHONENUMBER)!!
            // Format the stored digits as XXX-XXX-XXXX
            val nWaitListPhoneNoFormatted = "${nWaitListPhoneNo.substring(0, 3)}-${nWaitListPhoneNo.substring(3, 6)}-${nWaitListPhoneNo.substring(6, nWaitListPhoneNo.length)}"
            // If either stored name is null the template writes the text null in its place.
            val nWaitListUserName = "${apiRouter.getStringData(sharedPreferences, AppConstants.PREF_USER_FIRSTNAME)} ${apiRouter.getStringData(sharedPreferences, AppConstants.PREF_USER_LASTNAME)}"
            // Each setText fires the field watchers, so the confirm button state is recomputed as
            // the prefill happens.
            requireView().findViewById<EditText>(R.id.edit_phone_number).setText(nWaitListPhoneNoFormatted)
            requireView().findViewById<EditText>(R.id.edit_email).setText(nWaitListEmailId)
            requireView().findViewById<EditText>(R.id.edit_name).setText(nWaitListUserName)
        }
        // Needed for guests who are not logged in: no setText runs for them, so this explicit
        // check sets the initial button state from the empty fields.
        presenter.checkingRequirementField(requireView().findViewById<EditText>(R.id.edit_email).text.toString(), requireView().findViewById<EditText>(R.id.edit_name).text.toString(), requireView().findViewById<EditText>(R.id.edit_phone_number).text.toString())

        // Only records the choice; nothing is sent until the dialog's confirm button is pressed.
        requireView().findViewById<CheckBox>(R.id.high_chair_needed).setOnCheckedChangeListener { _, isChecked ->
            highChairSelected = isChecked
        }
    }

    /**
     * This method handle the call the restaurant linkable text
     */
    private fun setSpanableText() {
        // Builds one spannable string of plain text followed by a tappable, bold "call the
        // restaurant".
        val ss = SpannableStringBuilder()

        val normalText1 = SpannableString("For any special request, for example, your favorite server, a table instead of booth, special occasion... please ")
        ss.append(normalText1)

        val callRestaurant = SpannableString("call the restaurant")
        // Clickable span that opens the dialer without underline or background
        val blueSpan = object : ClickableSpan() {

            // invalidate redraws the text after the tap before the dialer is opened.
            override fun onClick(view: View) {
                view.invalidate()
                phoneCallCreate()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Zero background and no underline keep the link looking like ordinary bold text
                // rather than a styled link.
                ds.bgColor = 0
                ds.isUnderlineText = false
            }
        }

        // 19 is the length of "call the restaurant" (4+1+3+1+10), so both spans cover the whole
        // phrase; changing the wording means changing both end indices.
        callRestaurant.setSpan(blueSpan, 0, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The typeface is loaded from assets on every call; a missing asset file throws here.
        val font = Typeface.createFromAsset(requireActivity().assets, AppFont.get_UniversLTPro65Bold())
        callRestaurant.setSpan(CustomTypefaceSpan(font, ""), 0, 19, 0)

        ss.append(callRestaurant)
        requireView().findViewById<TextView>(R.id.text_instruction_request_waitlist1).setText(ss, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the phrase
        // would not respond.
        requireView().findViewById<TextView>(R.id.text_instruction_request_waitlist1).movementMethod = LinkMovementMethod.getInstance()
        // A zero highlight colour stops the phrase flashing a background when tapped.
        requireView().findViewById<TextView>(R.id.text_instruction_request_waitlist1).highlightColor = 0
    }

    /**
     * @param amountEditText - EditText field
     *                       this method used for manage enable or disable the submit button
     */
    private fun setTextWatcherForAmountEditView(amountEditText: EditText) {
        // Each of the three fields gets its own watcher, but every one re-checks all three values,
        // so editing any field can enable or disable confirm. afterTextChanged also fires for
        // setText and for edits made by PhoneNumberTextWatcher.
        amountEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    presenter.checkingRequirementField(requireView().findViewById<EditText>(R.id.edit_email).text.toString(), requireView().findViewById<EditText>(R.id.edit_name).text.toString(), requireView().findViewById<EditText>(R.id.edit_phone_number).text.toString())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            }
        )
    }

    /**
     * Submit Button
     * disableConfirm disabled confirm button and set background as disable image
     */
    override fun disableConfirm() {
        // requireView throws if this is called after the view is destroyed, and the assertion
        // throws if the layout has no confirm view.
        Engine().setEnableButton((requireView().findViewById<View>(R.id.btn_confirm_on_waitlist) as ImageView?)!!, false)
    }

    /**
     * Submit Button
     * enableConfirm enabled confirm button and set background as enabled image
     */
    override fun enableConfirm() {
        // Same lookup and failure cases as disableConfirm, passing true to enable.
        Engine().setEnableButton((requireView().findViewById<View>(R.id.btn_confirm_on_waitlist) as ImageView?)!!, true)
    }

    /**
     * This method handle api success response
     * onAddEntrySuccess
     * @param ncrWaitListEntryResponse its NCRWaitListEntryResponse type
     */
    override fun onAddEntrySuccess(ncrWaitListEntryResponse: NCRWaitListEntryResponse) {
        // Progress was started by the dialog's confirm button and ends here before navigating.
        homeActivity.presenter.dismissProgress()
        // The entered email is kept in a static field on AppConstants so it outlives this
        // fragment.
        AppConstants.waitListEmail = requireView().findViewById<EditText>(R.id.edit_email).text.toString()

        // The back stack is cleared before the confirmation screen opens, and getFragment still
        // reads this view, so it must run while the view exists.
        homeActivity.clearStackAfterWaitlist()
        homeActivity.presenter.openFragment(getFragment(WaitListConfirmationFragment(), ncrWaitListEntryResponse), AppConstants.TAG_WAITLIST_CONFIRMATION)

    }

    override fun showConfirmationDialog(highChairValue: Int) {
        homeActivity.presenter.dismissProgress()
        try {
            // While a builder exists a dialog is already showing, and this call does nothing.
            if (alertDialogBuilder == null) {
                alertDialogBuilder = AlertDialog.Builder(requireContext())

                alertDialogBuilder!!.setMessage(getString(R.string.wait_list_confirmation_dialog_text))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.wait_list_confirm_me)) { dialog, _ ->
                            if (highChairSelected) {
                                homeActivity.presenter.showProgress()
                                // Call api for Seating request
                                val wlAddEntryUrlSeating = "${getString(R.string.ApiCall_WaitLists)}${Engine().getFavLocationCloudConnectSiteId(sharedPreferences)}${getString(R.string.ApiCall_waitlist_seating_request)}"
                                // Dashes are stripped and the digits split after the third:
                                // "555-123-4567" gives "555" in lastFourDigits and "1234567" in
                                // phoneNumberLast7Digits. Fewer than three digits throws, and
                                // since this lambda runs on click, the surrounding try does not
                                // catch it.
                                val guestPhoneNumber = requireView().findViewById<EditText>(R.id.edit_phone_number).text.toString().replace("-", "")
                                val lastFourDigits: String = guestPhoneNumber.subSequence(0, 3).toString()
                                val phoneNumberLast7Digits: String = guestPhoneNumber.subSequence(3, guestPhoneNumber.length).toString()
                                //guest name from EditText
                                val guestNameFromEditText = if (requireView().findViewById<EditText>(R.id.edit_name).text.contains(" ")) {
                                    requireView().findViewById<EditText>(R.id.edit_name).text.toString().substring(0, requireView().findViewById<EditText>(R.id.edit_name).text.toString().indexOf(' '))
                                } else {
                                    requireView().findViewById<EditText>(R.id.edit_name).text.toString()
                                }
                                //guest last name from EditText
                                val guestLastNameFromEditText = if (requireView().findViewById<EditText>(R.id.edit_name).text.contains(" ")) {
                                    requireView().findViewById<EditText>(R.id.edit_name).text.toString().substring(requireView().findViewById<EditText>(R.id.edit_name).text.toString().indexOf(' ') + 1)
                                } else {
                                    ""
                                }

                                val guestModel = NCRWaitlistEntry.guest(guestNameFromEditText, guestLastNameFromEditText, lastFourDigits, phoneNumberLast7Digits, 1)

                                // The wait minutes sent are the lower bound of the quoted range.
                                val wlAddEntryRequestSeating = NCRWaitlistEntry(
                                    attributes = 0,
                                    Guest = guestModel,
                                    Notes = "",
                                    partySize = numberInParty,
                                    SeatingAttributes = 0,
                                    WaitListType = 6,
                                    WaitMinutes = minWaitTime
                                )
                                // The seating path builds both URLs and hands the presenter the
                                // request object, not JSON, together with the high-chair flag.
                                val wlAddEntryUrl = "${getString(R.string.ApiCall_WaitLists)}${Engine().getFavLocationCloudConnectSiteId(sharedPreferences)}${getString(R.string.ApiCall_waitlist_add_entry_ncr)}"
                                presenter.waitListSeatingRequest(wlAddEntryUrlSeating, 30000, wlAddEntryUrl, wlAddEntryRequestSeating, highChairSelected)
                            } else {
                                // Same entry as the seating branch, but sent straight to the
                                // add-entry endpoint.
                                homeActivity.presenter.showProgress()
                                val wlAddEntryUrl = "${getString(R.string.ApiCall_WaitLists)}${Engine().getFavLocationCloudConnectSiteId(sharedPreferences)}${getString(R.string.ApiCall_waitlist_add_entry_ncr)}"
                                val guestPhoneNumber = requireView().findViewById<EditText>(R.id.edit_phone_number).text.toString().replace("-", "")
                                val lastFourDigits: String = guestPhoneNumber.subSequence(0, 3).toString()
                                val phoneNumberLast7Digits: String = guestPhoneNumber.subSequence(3, guestPhoneNumber.length).toString()
                                //guest name from EditText
                                val guestNameFromEditText = if (requireView().findViewById<EditText>(R.id.edit_name).text.contains(" ")) {
                                    requireView().findViewById<EditText>(R.id.edit_name).text.toString().substring(0, requireView().findViewById<EditText>(R.id.edit_name).text.toString().indexOf(' '))
                                } else {
                                    requireView().findViewById<EditText>(R.id.edit_name).text.toString()
                                }
                                //guest last name from EditText
                                val guestLastNameFromEditText = if (requireView().findViewById<EditText>(R.id.edit_name).text.contains(" ")) {
                                    requireView().findViewById<EditText>(R.id.edit_name).text.toString().substring(requireView().findViewById<EditText>(R.id.edit_name).text.toString().indexOf(' ') + 1)
                                } else {
                                    ""
                                }

                                val guestModel = NCRWaitlistEntry.guest(guestNameFromEditText, guestLastNameFromEditText, lastFourDigits, phoneNumberLast7Digits, 1)

                                val wlAddEntryRequest = NCRWaitlistEntry(
                                    attributes = 0,
                                    Guest = guestModel,
                                    Notes = "",
                                    partySize = numberInParty,
                                    SeatingAttributes = 0,
                                    WaitListType = 6,
                                    WaitMinutes = minWaitTime
                                )
                                // This path serializes the entry to JSON here, unlike the seating
                                // path, which passes the object.
                                presenter.waitListAddEntry(wlAddEntryUrl, Gson().toJson(wlAddEntryRequest))
                            }
                            // Clearing the builder lets the next showConfirmationDialog build a
                            // fresh dialog.
                            alertDialogBuilder = null
                            dialog.cancel()
                        }
                        .setNegativeButton(getString(R.string.wait_list_cancel)) { dialog, _ ->
                            alertDialogBuilder = null
                            dialog.cancel()
                        }
                val alertDialog = alertDialogBuilder!!.create()
                // The title is set on the built dialog rather than the builder, before it is
                // shown.
                alertDialog.setTitle(getString(R.string.app_name))
                alertDialog.show()
            }
        } catch (exception: Exception) {
            // Failures while building or showing the dialog are only printed; the progress
            // indicator is already dismissed.
            exception.printStackTrace()
        }
    }

    /**
     * This method call the phone and call.
     */


    fun phoneCallCreate() {
        try {
            val apiRouter = Engine()
            // Parentheses, spaces and dashes are removed, so "(555) 123-4567" becomes
            // "tel:5551234567"; a null number becomes the text null. ACTION_DIAL opens the dialer
            // without placing the call.
            val callIntent = Intent(
                Intent.ACTION_DIAL, Uri.parse(
                    "tel:" + apiRouter.getPhoneNumber(sharedPreferences).toString().replace("(", "").replace(")", "").replace(" ", "").replace("-", "")
                )
            )
            // Any exception, such as no activity able to handle the dial intent, is swallowed
            // without feedback.
            startActivity(callIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * method to redirect user to confirmation screen
     *
     * @param fragment - fragment on which we need to redirect
     * @param response - NCRWaitListEntryResponse
     * @return Fragment
     */
    fun getFragment(fragment: BaseFragment, response: NCRWaitListEntryResponse): BaseFragment {
        val bundle = Bundle()
        // The response travels to the next screen as a JSON string under WAITLIST_ENTRY.
        val json = Gson().toJson(response)
        bundle.putString(AppConstants.WAITLIST_ENTRY, json)
        // The quoted time is copied from the label, so the next screen gets the text formatted in
        // setFields.
        bundle.putString(AppConstants.WAITLIST_QUOTED_TIME, requireView().findViewById<TextView>(R.id.text_quoted_time_party).text.toString())
        bundle.putBoolean(AppConstants.WAITLIST_HIGH_CHAIR, highChairSelected)
        bundle.putBoolean("extraCode", false)
        // The same fragment instance passed in is returned, with these arguments attached.
        fragment.arguments = bundle
        return fragment
    }

    /***
     * method used to handle Api response error
     * showServiceUnavailableDialog
     * showGenericError
     * showError
     * showAlreadyOnListDialog
     *
     * @param error - its string
     */

    override fun showServiceUnavailableDialog() {
        // Every error callback dismisses progress first, because the request that failed was
        // started with progress showing.
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.error), homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        // Used when the failure carries no message of its own, so a fixed text is shown.
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // Shows the text supplied by the presenter as is.
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showAlreadyOnListDialog() {
        homeActivity.presenter.dismissProgress()
        // Shown when the guest is already on the wait list, so no second entry is made.
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.wait_list_allready_on_list_message), homeActivity)
    }
}
