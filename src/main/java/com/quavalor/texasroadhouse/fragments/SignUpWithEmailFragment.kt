/*
 * Builds and runs the email sign-up form: it wires the fields, checkboxes, the security-question
 * spinner and the birth-date pickers, then hands the entered values to SignUpWithEmailPresenter.
 * onCreate must run first, because it injects the preferences and creates the presenter that every
 * listener later calls. Any edit, agreement toggle, question pick or favorite-location pick
 * re-sends every field to presenter.checkingRequirementField, which answers through enableLogin or
 * disableLogin to toggle the sign-up button. Pressing that button goes through validateBirthDate
 * and a confirmation dialog, and createProfile sends the form. The result arrives in
 * successfulSignUp, showError or showGenericError. Picked birth-date parts are kept in fields so
 * onResume can put them back on the view.
 */
package com.quavalor.texasroadhouse.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.GuestInfo
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.signup.SignUpWithEmailPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.ClearableEditText
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan
import com.quavalor.texasroadhouse.utilis.DayDatePickerFragment
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.MonthPickerFragment
import com.quavalor.texasroadhouse.utilis.PhoneNumberFilter
import com.quavalor.texasroadhouse.utilis.PhoneNumberTextWatcher
import com.quavalor.texasroadhouse.utilis.YearDatePickerFragment

import javax.inject.Inject

class SignUpWithEmailFragment : BaseFragment(), SignUpWithEmailPresenter.SignUpEmailView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    lateinit var homeActivity: MainActivity
    /**
     * Id of the chosen favorite location, sent as a string by createProfile; it stays 0 until
     * onFavLocationChoosed runs.
     */
    private var locationId = 0
    /**
     * Eye-button state for each password field; onClick passes the value from before the tap to
     * the presenter and then flips it.
     */
    private var isPasswordShowing = false
    private var isConfirmPasswordShowing = false
    /**
     * Mirrors the agreement checkbox and is the only checkbox state passed to
     * checkingRequirementField.
     */
    private var isAgree = false
    /**
     * Mirror the two marketing checkboxes; createProfile reads isChecked from the checkboxes
     * directly rather than these flags.
     */
    private var isCheck = false
    private var isCheckedTexting = false
    /**
     * Text of the current spinner row; it is "Security Question" (the placeholder at index 0) or
     * empty until the user picks a real question.
     */
    private var selectedQuestion = ""

    /**
     * Cached birth-date parts as picked; they outlive a recreated view and are written back in
     * onResume, and noValidBirthDate clears them to null.
     */
    private var _dayBirth: String? = null
    private var _monthBirth: String? = null
    private var _yearBirth: String? = null

    /**
     * Filled by myComponent.inject(this) in onCreate; successfulSignUp writes the login data into
     * it.
     */
    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    /**
     * Created in onCreate only when an API service is available; otherwise it stays uninitialized,
     * which is why onPause and onDestroy check isInitialized.
     */
    lateinit var presenter: SignUpWithEmailPresenter
    /**
     * Rebuilt by setSpinner; onItemSelected indexes it by spinner position, so its order must
     * match the adapter.
     */
    lateinit var questionsList: ArrayList<String>

    /**
     * Guest data used to prefill the form, loaded only when isFromOrdering is true.
     */
    private var guest: GuestInfo? = null
    /**
     * Stays null when the fragment has no arguments; every check compares it with true, so null
     * acts as false.
     */
    private var isFromOrdering: Boolean? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so homeActivity is ready for the injection and presenter
        // setup below.
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_with_email, container, false)
    }

    /**
     * this method called for few operations
     * - Check any argument is there or not
     * - set variables
     * - Intiate presenter class with var apiServices
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the "isFromOnlineOrder" key is read; getBoolean gives false when the key is
        // missing.
        if (arguments != null)
            isFromOrdering = arguments?.getBoolean("isFromOnlineOrder")

        if (isFromOrdering == true)
            guest = Engine().guestInfo


        // Stays null if the app or its component is missing, and then the presenter cannot be
        // built.
        var apiService: ApiService? = null
        // Injection has to come first so that mySharedPreferences is set before successfulSignUp
        // uses it.
        if (homeActivity.app != null) {
            val app = homeActivity.app
            if (app?.myComponent != null)
                app.myComponent?.inject(this)
        }

        if (homeActivity.app != null) {
            val app = homeActivity.app
            if (app?.myComponent != null)
                apiService = app.myComponent?.getNSRApiService()
        }
        // With no API service the fragment asks the activity to restart the app instead of running
        // without a presenter.
        if (apiService != null) {
            presenter = SignUpWithEmailPresenter(this, apiService)
        } else {
            homeActivity.restartApp()
        }
    }

    /**
     * This method sets up texts, fonts, listeners and the spinner, and fills in guest data when coming from ordering
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters only in that setFilterAndListeners disables the sign-up button and
        // registers the watchers before setData fills fields, so the prefilled text already goes
        // through the watchers.
        setSpannableText()
        setFonts()
        setFilterAndListeners()
        setSpinner()

        if (isFromOrdering == true) {
            // The guest is loaded only in onCreate, so a null guest simply leaves the form empty.
            if (guest != null)
                setData(guest!!)
        }
    }

    /**
     * This method set all fonts values
     */
    private fun setFonts() {
        // Each field and label gets its font from AppFont; labels, inputs and opt-in texts use
        // different AppFont setters.
        val title = requireView().findViewById<TextView>(R.id.text_page_sign_up_title)
        AppFont.setPageTitleFont(title)
        val pleaseFill = requireView().findViewById<TextView>(R.id.pleaseFillText)
        AppFont.setEmailSignupInstruction(pleaseFill)
        val email = requireView().findViewById<ClearableEditText>(R.id.edit_email)
        AppFont.setFieldFont(email)
        val password = requireView().findViewById<EditText>(R.id.edit_password_sign_up)
        AppFont.setFieldFont(password)
        val confirmPassword = requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up)
        AppFont.setFieldFont(confirmPassword)
        val firstName = requireView().findViewById<ClearableEditText>(R.id.edit_first_name)
        AppFont.setFieldFont(firstName)
        val lastName = requireView().findViewById<ClearableEditText>(R.id.edit_last_name)
        AppFont.setFieldFont(lastName)
        val phone = requireView().findViewById<ClearableEditText>(R.id.edit_phone_number)
        AppFont.setFieldFont(phone)
        val qw = requireView().findViewById<ClearableEditText>(R.id.edit_security_aw)
        AppFont.setFieldFont(qw)
        val qf = requireView().findViewById<ClearableEditText>(R.id.edit_fav_location)
        AppFont.setFieldFont(qf)
        val dayTV = requireView().findViewById<TextView>(R.id.birthDate)
        AppFont.setFieldFont(dayTV)
        val monthTV = requireView().findViewById<TextView>(R.id.birthMonth)
        AppFont.setFieldFont(monthTV)
        val yearTV = requireView().findViewById<TextView>(R.id.birthYear)
        AppFont.setFieldFont(yearTV)
        val voiceOption = requireView().findViewById<TextView>(R.id.optinText)
        AppFont.setSignUpOptinFont(voiceOption)
        val textOption = requireView().findViewById<TextView>(R.id.optinText2)
        AppFont.setSignUpOptinFont(textOption)
        val agreeTV = requireView().findViewById<TextView>(R.id.agreeText)
        AppFont.setSignUpOptinFont(agreeTV)
        val vipEmailDesc = requireView().findViewById<TextView>(R.id.vipEmailDesc)
        AppFont.setEmailSignupInstruction(vipEmailDesc)
        val vipTextDesc = requireView().findViewById<TextView>(R.id.vipTextDesc)
        AppFont.setEmailSignupInstruction(vipTextDesc)
        val birthText = requireView().findViewById<TextView>(R.id.birthdayText)
        AppFont.setSignUpOptinFont(birthText)
    }

    /**
     * This method create spannable text
     */
    private fun setSpannableText() {
        // Builds the agreement sentence from plain pieces and four tappable link pieces, each
        // opening WebViewFragment with its own page tag.
        val ssb = SpannableStringBuilder()
        val spannable1 = SpannableString("I have read and agree to Prairie Grill's ")
        ssb.append(spannable1)

        val spannable2 = SpannableString("Privacy Policy")
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at the span's edges out of the link; the
        // typeface and color spans below cover the same range.
        spannable2.setSpan(object : ClickableSpan() {
            // Invalidating the widget redraws the text after the tap, and hiding the keyboard
            // first keeps it from covering the web page that opens.
            override fun onClick(widget: View) {
                widget.invalidate()
                Engine().hideSoftKeyboard(homeActivity)
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_PRIVACY_POLICY), AppConstants.TAG_SIGN)
            }

            // Overriding without calling super skips the default link color, so the
            // ForegroundColorSpan set below decides the color; only the underline and a
            // transparent background are set here.
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true //underline text
            }
        }, 0, spannable2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // activity!! throws if the fragment is detached; this runs from onViewCreated while the
        // fragment is attached.
        val tf2 = Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
        spannable2.setSpan(CustomTypefaceSpan(tf2, ""), 0, spannable2.length, 0)
        spannable2.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, spannable2.length, 0)
        ssb.append(spannable2)

        val spannable3 = SpannableString(", ")
        ssb.append(spannable3)
        val spannable4 = SpannableString("Terms of Use")
        spannable4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                Engine().hideSoftKeyboard(homeActivity)
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TERMS_OF_USE), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true //underline text
            }
        }, 0, spannable4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tf4 = Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
        spannable4.setSpan(CustomTypefaceSpan(tf4, ""), 0, spannable4.length, 0)
        spannable4.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, spannable4.length, 0)
        ssb.append(spannable4)

        val spannable6 = SpannableString(", and ")
        ssb.append(spannable6)
        val spannable8 = SpannableString("Accessibility Policy")
        spannable8.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                Engine().hideSoftKeyboard(homeActivity)
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_ACCESSIBILITY_POLICY), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true //underline text
            }
        }, 0, spannable8.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tf8 = Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
        spannable8.setSpan(CustomTypefaceSpan(tf8, ""), 0, spannable8.length, 0)
        spannable8.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, spannable8.length, 0)
        ssb.append(spannable8)

        val spannable9 = SpannableString(", as well as Acme Apps' ")
        ssb.append(spannable9)

        // The fourth link uses TAG_PRIVACY_POLICY_RELEVANT, a different page tag from the first
        // "Privacy Policy" link even though the label is the same.
        val spannable = SpannableString("Privacy Policy")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_PRIVACY_POLICY_RELEVANT), AppConstants.TAG_SIGN)

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true //underline text
            }
        }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tf9 = Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
        spannable.setSpan(CustomTypefaceSpan(tf9, ""), 0, spannable.length, 0)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, spannable.length, 0)
        ssb.append(spannable)

        val spannable7 = SpannableString(".")
        ssb.append(spannable7)
        val tv = requireView().findViewById<TextView>(R.id.agreeText)
        // BufferType.SPANNABLE keeps the spans when the text is set, so the links stay clickable
        // and styled.
        tv.setText(ssb, TextView.BufferType.SPANNABLE)

        // ClickableSpan gets no taps without LinkMovementMethod, and the transparent highlight
        // hides the colored box that would otherwise flash on a tapped link.
        tv.setMovementMethod(LinkMovementMethod.getInstance())
        tv.setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * This method set all variable and its listeners
     */
    private fun setFilterAndListeners() {
        // The sign-up button starts disabled; only enableLogin, called when the presenter accepts
        // all required fields, turns it on.
        Engine().setEnableButton(requireView().findViewById(R.id.btn_sign_up_with_email), false)
        requireView().findViewById<ClearableEditText>(R.id.edit_email).setFilters(arrayOf(Engine().getSpaceFilter()))
        requireView().findViewById<EditText>(R.id.edit_password_sign_up).setFilters(arrayOf(Engine().getSpaceFilter()))
        requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up).setFilters(arrayOf(Engine().getSpaceFilter()))
        // Names get both the space filter and the alphabet filter; each filter in the array sees
        // the text the previous one returned.
        requireView().findViewById<ClearableEditText>(R.id.edit_first_name).setFilters(arrayOf(Engine().getSpaceFilter(), Engine().getAlphabetsFilter()))
        requireView().findViewById<ClearableEditText>(R.id.edit_last_name).setFilters(arrayOf(Engine().getSpaceFilter(), Engine().getAlphabetsFilter()))
        requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).setFilters(arrayOf(Engine().getSpaceFilter()))
        // The watcher is added before the filters are replaced below; setFilters does not touch
        // text watchers.
        requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).addTextChangedListener(PhoneNumberTextWatcher())
        // setFilters replaces the whole array, so the phone field ends up with only
        // PhoneNumberFilter and a 12-character limit, which fits ten digits plus two dashes (e.g.
        // 555-123-4567).
        requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).setFilters(arrayOf<InputFilter>(PhoneNumberFilter(), InputFilter.LengthFilter(12)))

        // All of these clicks go to this fragment's onClick, which switches on the view id.
        requireView().findViewById<View>(R.id.btn_show).setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_show_confirm_pwd).setOnClickListener(this)
        requireView().findViewById<View>(R.id.checkMark).setOnClickListener(this)
        requireView().findViewById<View>(R.id.checkMarkAgree).setOnClickListener(this)
        requireView().findViewById<View>(R.id.checkMark2).setOnClickListener(this)
        requireView().findViewById<View>(R.id.edit_fav_location).setOnClickListener(this)
        requireView().findViewById<View>(R.id.birthDate).setOnClickListener(this)
        requireView().findViewById<View>(R.id.birthMonth).setOnClickListener(this)
        requireView().findViewById<View>(R.id.birthYear).setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_sign_up_with_email).setOnClickListener(this)
        // Checkbox changes go to onCheckedChanged, where the matching check-mark images are
        // updated.
        requireView().findViewById<CheckBox>(R.id.marketingOptionCB).setOnCheckedChangeListener(this)
        requireView().findViewById<CheckBox>(R.id.agreeCB).setOnCheckedChangeListener(this)
        requireView().findViewById<CheckBox>(R.id.marketingOptionCB2).setOnCheckedChangeListener(this)


        // The favorite-location field gets no watcher because it is filled by
        // onFavLocationChoosed, which runs the same checks itself.
        setTextWatcherForAmountEditView(requireView().findViewById<ClearableEditText>(R.id.edit_email))
        setTextWatcherForAmountEditView(requireView().findViewById<EditText>(R.id.edit_password_sign_up))
        setTextWatcherForAmountEditView(requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up))
        setTextWatcherForAmountEditView(requireView().findViewById<ClearableEditText>(R.id.edit_first_name))
        setTextWatcherForAmountEditView(requireView().findViewById<ClearableEditText>(R.id.edit_last_name))
        setTextWatcherForAmountEditView(requireView().findViewById<ClearableEditText>(R.id.edit_phone_number))
        setTextWatcherForAmountEditView(requireView().findViewById<ClearableEditText>(R.id.edit_security_aw))

        // The eye button is shown only while its password field has focus; INVISIBLE keeps its
        // layout space so the row does not shift.
        requireView().findViewById<EditText>(R.id.edit_password_sign_up).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            when (view.id) {
                R.id.edit_password_sign_up -> {
                    requireView().findViewById<ImageView>(R.id.btn_show).visibility =  (if (hasFocus) View.VISIBLE else View.INVISIBLE)
                }
            }
        }
        requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            when (view.id) {
                R.id.confirm_edit_password_sign_up -> {
                    requireView().findViewById<ImageView>(R.id.btn_show_confirm_pwd).visibility =  (if (hasFocus) View.VISIBLE else View.INVISIBLE)
                }
            }
        }
    }

    private fun setData(guest: GuestInfo) {
        requireView().findViewById<ClearableEditText>(R.id.edit_first_name).setText(guest.customerInfo?.firstName)
        requireView().findViewById<ClearableEditText>(R.id.edit_last_name).setText(guest.customerInfo?.lastName)
        requireView().findViewById<ClearableEditText>(R.id.edit_email).setText(guest.customerInfo?.eMail)
        requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).setText(guest.customerInfo?.voicePhone)
        // The ten-digit voice phone is reformatted with dashes, e.g. "5551234567" becomes
        // "555-123-4567"; strings that are not that shape stay as they are.
        requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).setText(guest.customerInfo?.voicePhone?.replace("([0-9]{3})([0-9]{3})([0-9]{4})".toRegex(), "$1-$2-$3"))
    }

    /**
     * This method create spinners and removed default selected field from them
     */
    private fun setSpinner() {
        // Index 0 is a placeholder prompt and not a real question; onItemSelected, onResume and
        // showWrongEntry all compare against this exact text.
        questionsList = ArrayList()
        questionsList.add("Security Question")
        questionsList.add("What was your high school mascot?")
        questionsList.add("In what town or city was your first full-time job?")
        questionsList.add("What was the name of your first pet?")
        questionsList.add("What is the name of your favorite childhood friend?")
        questionsList.add("What was the house number and street name you live in as a child?")
        questionsList.add("What was the make and model of your first car?")
        questionsList.add("What was the name of the company where you had your first job?")
        questionsList.add("What was the name of the hospital where you were born?")
        questionsList.add("What were the last four digits of your childhood telephone number?")
        questionsList.add("Where were you New Years 2000?")
        questionsList.add("Who is your childhood sports hero?")
        questionsList.add("Who was your least favorite boss?")
        questionsList.add("Where do you want to retire?")
        questionsList.add("What is your dream car?")

        //first data set to color gray
        val dataAdapter: ArrayAdapter<String?> = object : ArrayAdapter<String?>(homeActivity, R.layout.custom_simple_spinner_item, questionsList) {
            // Greys the placeholder row in the dropdown so it reads as a hint, while real
            // questions are drawn in black.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val mView = super.getDropDownView(position, convertView, parent)
                // set item text color
                (mView as TextView).setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
                return mView
            }

            // Disabling position 0 keeps the placeholder from being picked from the dropdown,
            // though the spinner still shows it as the first selection.
            override fun isEnabled(position: Int) = position != 0
        }
        // use predefined layout
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // The listener is set before the adapter, so the first selection the spinner reports is
        // delivered to onItemSelected.
        requireView().findViewById<Spinner>(R.id.edit_security_qs).onItemSelectedListener = this
        requireView().findViewById<Spinner>(R.id.edit_security_qs).adapter = dataAdapter
        requireView().findViewById<Spinner>(R.id.edit_security_qs).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                //keyboard hide
                Engine().hideSoftKeyboard(homeActivity)
                // Returning false lets the spinner still handle the touch and open its dropdown
                // after the keyboard is hidden.
                return false
            }
        })
    }

    /**
     * This method detect change in edittext field
     * @param b: view
     */
    private fun setTextWatcherForAmountEditView(b: EditText) {
        // Any edit in a watched field re-sends the full form to the presenter, so the button state
        // always reflects every field at once.
        b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The values are read fresh from the views each time, along with selectedQuestion
                // and isAgree from this fragment's fields.
                presenter.checkingRequirementField(
                        requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString(),
                        requireView().findViewById<EditText>(R.id.edit_password_sign_up).text.toString(),
                        requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_first_name).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_last_name).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).text.toString(),
                        selectedQuestion,
                        requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_fav_location).text.toString(), isAgree)

                // Only the field that changed is recolored; other fields keep their last
                // background.
                showWrongEntry(b)


            }
        })
    }

    /**
     * This method Show dates UI dialog
     */
    private fun showDayDialog() {
        // Each picker is shown under the same "datePicker" tag; the picked value comes back
        // through onDayChoose, onMonthChoose or onYearChoose.
        val ftf: DialogFragment = DayDatePickerFragment()
        ftf.show(requireActivity().supportFragmentManager, "datePicker")
    }

    private fun showMonthDialog() {
        val ftf: DialogFragment = MonthPickerFragment()
        ftf.show(requireActivity().supportFragmentManager, "datePicker")
    }

    private fun showYearDialog() {
        val ftf: DialogFragment = YearDatePickerFragment()
        ftf.show(requireActivity().supportFragmentManager, "datePicker")
    }

    private fun validateBirthDate() {
        // The birth date is optional: if all three parts are blank the form goes straight to the
        // confirmation dialog.
        Engine().hideSoftKeyboard(homeActivity)
        // The birth date is only validated when any part of it was entered
        if (requireView().findViewById<TextView>(R.id.birthYear).text.toString().trim().isNotEmpty() || requireView().findViewById<TextView>(R.id.birthMonth).text.toString().trim().isNotEmpty() || requireView().findViewById<TextView>(R.id.birthDate).text.toString().trim().isNotEmpty()) {
            // Joins the parts as year-month-day without padding, e.g. year 1990, month 7, day 4
            // give "1990-7-4"; a missing part leaves an empty slot, e.g. "1990--4".
            val birthDate = requireView().findViewById<TextView>(R.id.birthYear).text.toString().trim() + "-" + requireView().findViewById<TextView>(R.id.birthMonth).text.toString().trim() + "-" + requireView().findViewById<TextView>(R.id.birthDate).text.toString().trim()
            // The presenter answers through validBirthDate or noValidBirthDate.
            presenter.validateBirthDate(birthDate)
        } else {
            // This is the same network check and confirmation dialog as in validBirthDate, so both
            // paths ask the same question before sign-up.
            if (Engine().isNetworkAvailable(homeActivity)) {
                Engine().showBackConfirmMsgDialog(homeActivity, getString(R.string.signupheader) + " \"" + requireView().findViewById<ClearableEditText>(R.id.edit_email).text + "\"" + getString(R.string.signupmessages))
            } else {
                Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.text_error_network_connection), homeActivity)
            }
        }
    }

    /**
     * This method calls [SignUpWithEmailPresenter] method to create profile and allow user for login
     */
    fun createProfile() {
        // The progress indicator shown here is dismissed by successfulSignUp, showError,
        // showGenericError or onPause.
        homeActivity.presenter.showProgress()
        // The endpoint string comes from a string resource and is passed as the first argument.
        val part1 = getString(R.string.ApiCall_signup)
        // The confirm-password field is not sent; only the main password goes to the presenter.
        presenter.createProfile(part1,
                requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_password_sign_up).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_first_name).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_last_name).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).text.toString(),
                selectedQuestion,
                requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).text.toString(),
                locationId.toString(),
                homeActivity.getLatLongObj!!.latitude,
                homeActivity.getLatLongObj!!.longitude,
                Engine().getAndroidId(homeActivity),
                requireView().findViewById<TextView>(R.id.birthDate).text.toString(),
                requireView().findViewById<TextView>(R.id.birthMonth).text.toString(),
                requireView().findViewById<TextView>(R.id.birthYear).text.toString(),
                requireView().findViewById<CheckBox>(R.id.marketingOptionCB).isChecked,
                requireView().findViewById<CheckBox>(R.id.marketingOptionCB2).isChecked)
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        // Puts cached picker values back on the view, so a recreated view shows the parts picked
        // earlier.
        if (_dayBirth != null)
            requireView().findViewById<TextView>(R.id.birthDate).text = _dayBirth
        if (_yearBirth != null)
            requireView().findViewById<TextView>(R.id.birthYear).text = _yearBirth
        if (_monthBirth != null)
            requireView().findViewById<TextView>(R.id.birthMonth).text = _monthBirth

        // The spinner is rebuilt only while no real question is chosen, so a chosen question
        // survives a trip to another page such as the favorite-location list.
        if (selectedQuestion == "Security Question" || selectedQuestion.isEmpty())
            setSpinner()
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onDestroy dismiss the progress indicator and release the presenter; the
        // isInitialized check covers the case where onCreate restarted the app instead of creating
        // one.
        homeActivity.presenter.dismissProgress()
        if (this::presenter.isInitialized)
            presenter.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        homeActivity.presenter.dismissProgress()
        if (this::presenter.isInitialized)
            presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCheckedChanged(btn: CompoundButton?, isChecked: Boolean) {
        // Each checkbox drives its own check-mark image; the images are the visible controls, and
        // tapping them routes back here through performClick.
        when (btn?.id) {
            R.id.marketingOptionCB -> {
                Engine().hideSoftKeyboard(homeActivity)
                if (isChecked) {
                    isCheck = true
                    requireView().findViewById<ImageView>(R.id.checkMark).setImageResource(R.drawable.check_on)
                } else {
                    isCheck = false
                    requireView().findViewById<ImageView>(R.id.checkMark).setImageResource(R.drawable.check_off)
                }
            }
            R.id.agreeCB -> {
                Engine().hideSoftKeyboard(homeActivity)
                if (isChecked) {
                    isAgree = true
                    requireView().findViewById<ImageView>(R.id.checkMarkAgree).setImageResource(R.drawable.check_on)
                } else {
                    isAgree = false
                    requireView().findViewById<ImageView>(R.id.checkMarkAgree).setImageResource(R.drawable.check_off)
                }
                // Only the agreement box re-runs the field check, because isAgree is the only
                // checkbox value that checkingRequirementField takes.
                presenter.checkingRequirementField(
                        requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString(),
                        requireView().findViewById<EditText>(R.id.edit_password_sign_up).text.toString(),
                        requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_first_name).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_last_name).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).text.toString(),
                        selectedQuestion,
                        requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_fav_location).text.toString(), isAgree)

            }
            R.id.marketingOptionCB2 -> {
                Engine().hideSoftKeyboard(homeActivity)
                if (isChecked) {
                    isCheckedTexting = true
                    requireView().findViewById<ImageView>(R.id.checkMark2).setImageResource(R.drawable.check_on)

                } else {
                    isCheckedTexting = false
                    requireView().findViewById<ImageView>(R.id.checkMark2).setImageResource(R.drawable.check_off)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_show -> {
                // The presenter receives the state from before the toggle, e.g. hidden (false) on
                // the first tap, and the flag then flips to true.
                if (isPasswordShowing) {
                    presenter.onShowPassword(isPasswordShowing)
                    isPasswordShowing = false
                } else {
                    presenter.onShowPassword(isPasswordShowing)
                    isPasswordShowing = true
                }
            }
            R.id.btn_show_confirm_pwd -> {
                if (isConfirmPasswordShowing) {
                    presenter.onShowConfirmPassword(isConfirmPasswordShowing)
                    isConfirmPasswordShowing = false
                } else {
                    presenter.onShowConfirmPassword(isConfirmPasswordShowing)
                    isConfirmPasswordShowing = true
                }
            }
            R.id.checkMarkAgree -> {
                Engine().hideSoftKeyboard(homeActivity)
                // performClick toggles the hidden checkbox, which fires onCheckedChanged and so
                // updates both the image and the flag.
                requireView().findViewById<CheckBox>(R.id.agreeCB).performClick()
            }
            R.id.checkMark -> {
                Engine().hideSoftKeyboard(homeActivity)
                requireView().findViewById<CheckBox>(R.id.marketingOptionCB).performClick()
            }
            R.id.checkMark2 -> {
                Engine().hideSoftKeyboard(homeActivity)
                requireView().findViewById<CheckBox>(R.id.marketingOptionCB2).performClick()
            }
            R.id.edit_fav_location -> {
                Engine().hideSoftKeyboard(homeActivity)
                // On devices where checkMarshmallow is true, the location page opens only if
                // checkAndRequestPermissions returns true; otherwise the tap does nothing more.
                if (Engine().checkMarshmallow())
                    if (!Engine().checkAndRequestPermissions(homeActivity))
                        return
                // The picked location comes back through onFavLocationChoosed.
                homeActivity.openFragment(FavLocationFragment(), AppConstants.TAG_SIGN_FAV_LOCATION)
            }
            R.id.birthDate -> {
                showDayDialog()

            }
            R.id.birthMonth -> {
                showMonthDialog()
            }
            R.id.birthYear -> {
                showYearDialog()
            }
            R.id.btn_sign_up_with_email -> {
                // The sign-up button never sends the form directly; it first checks the birth date
                // and then shows a confirmation dialog.
                validateBirthDate()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Styles the shown spinner view like the placeholder; a null parent or a child that is not
        // a TextView throws and is only logged.
        try {
            val item = parent?.getChildAt(0) as TextView
            AppFont.setFieldFont(item)
            item.setTextColor(Color.parseColor("#cccccc"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            // Position indexes questionsList directly, so position 0 stores the placeholder text.
            selectedQuestion = questionsList[position]
            // change the color of text

            val item = parent?.getChildAt(0) as TextView
            if (position == 0) {
                AppFont.setFieldFont(item)
                item.setTextColor(Color.parseColor("#cccccc"))
            } else {
                item.setTextColor(Color.WHITE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even if the styling above threw, so a new question always re-runs the field
        // check.
        presenter.checkingRequirementField(
                requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_password_sign_up).text.toString(),
                requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_first_name).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_last_name).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).text.toString(),
                selectedQuestion,
                requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_fav_location).text.toString(), isAgree)

    }

    /**
     *  SignUpEmailView Interface
     */
    override fun enableLogin() {
        // Called by the presenter after checkingRequirementField; the button state depends only on
        // the last answer.
        Engine().setEnableButton(requireView().findViewById(R.id.btn_sign_up_with_email), true)
    }

    override fun disableLogin() {
        Engine().setEnableButton(requireView().findViewById(R.id.btn_sign_up_with_email), false)
    }

    override fun showError(error: String) {
        // Error callbacks dismiss the progress indicator first so the dialog is not hidden behind
        // it.
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    /**
     * This method shows the generic error message
     */
    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun showPassword(isPasswordShowing: Boolean) {
        // The flag is passed through unchanged to Engine().showPassword together with the field
        // and its eye icon.
        Engine().showPassword(isPasswordShowing, requireView().findViewById<EditText>(R.id.edit_password_sign_up), requireView().findViewById<ImageView>(R.id.btn_show))
    }

    override fun showConfirmPassword(isPasswordShowing: Boolean) {
        Engine().showPassword(isPasswordShowing, requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up), requireView().findViewById<ImageView>(R.id.btn_show_confirm_pwd))
    }

    fun getFragment(fragment: BaseFragment, tag: String): BaseFragment {
        // Stores the page tag under AppConstants.WEB_VIEW_TAG and returns the same instance,
        // replacing any arguments it had.
        val webView_fragment_args = Bundle()
        webView_fragment_args.putString(AppConstants.WEB_VIEW_TAG, tag)
        fragment.arguments = webView_fragment_args
        return fragment
    }

    /**
     * This method shows red color if filled valued is not of correct format
     */
    fun showWrongEntry(editText: EditText) {
        // Each when compares editText with one looked-up view, so at most one of the blocks below
        // applies; a matching field becomes red when its check fails.
        when (editText) {
            requireView().findViewById<EditText>(R.id.edit_password_sign_up) -> {
                if (Engine().filterLongEnoughPassword(requireView().findViewById<EditText>(R.id.edit_password_sign_up)))
                    requireView().findViewById<LinearLayout>(R.id.passwordLayout).setBackgroundResource(R.drawable.edit_text_style)
                else
                    requireView().findViewById<LinearLayout>(R.id.passwordLayout).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
        when (editText) {
            requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up) -> {
                // The confirm field is red when it is too short or differs from the password; both
                // must pass for the normal style.
                if (Engine().filterLongEnoughPassword(requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up))) {
                    if (requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up).text.toString() == requireView().findViewById<EditText>(R.id.edit_password_sign_up).text.toString())
                        requireView().findViewById<LinearLayout>(R.id.confirmPasswordLayout).setBackgroundResource(R.drawable.edit_text_style)
                    else
                        requireView().findViewById<LinearLayout>(R.id.confirmPasswordLayout).setBackgroundResource(R.drawable.edit_text_style_red)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.confirmPasswordLayout).setBackgroundResource(R.drawable.edit_text_style_red)
                }
            }
        }
        when (editText) {
            requireView().findViewById<ClearableEditText>(R.id.edit_email) -> {
                // The email must pass the length check and also match the platform's
                // Patterns.EMAIL_ADDRESS pattern.
                if (Engine().filterLongEnough(requireView().findViewById(R.id.edit_email))) {
                    if (Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString()).matches())
                        requireView().findViewById<ClearableEditText>(R.id.edit_email).setBackgroundResource(R.drawable.edit_text_style)
                    else
                        requireView().findViewById<ClearableEditText>(R.id.edit_email).setBackgroundResource(R.drawable.edit_text_style_red)
                } else {
                    requireView().findViewById<ClearableEditText>(R.id.edit_email).setBackgroundResource(R.drawable.edit_text_style_red)
                }
            }
        }
        when (editText) {
            requireView().findViewById<ClearableEditText>(R.id.edit_first_name) -> {
                // Both name fields use the name-length check; the alphabet filter set earlier
                // already limits what can be typed.
                if (Engine().filterLongEnoughName(requireView().findViewById(R.id.edit_first_name)))
                    requireView().findViewById<ClearableEditText>(R.id.edit_first_name).setBackgroundResource(R.drawable.edit_text_style)
                else
                    requireView().findViewById<ClearableEditText>(R.id.edit_first_name).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
        when (editText) {
            requireView().findViewById<ClearableEditText>(R.id.edit_last_name) -> {
                if (Engine().filterLongEnoughName(requireView().findViewById(R.id.edit_last_name)))
                    requireView().findViewById<ClearableEditText>(R.id.edit_last_name).setBackgroundResource(R.drawable.edit_text_style)
                else
                    requireView().findViewById<ClearableEditText>(R.id.edit_last_name).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
        when (editText) {
            requireView().findViewById<ClearableEditText>(R.id.edit_phone_number) -> {
                // The length check runs on the formatted text, which includes the dashes added by
                // the phone watcher.
                if (Engine().filterLongEnoughPhone(requireView().findViewById(R.id.edit_phone_number)))
                    requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).setBackgroundResource(R.drawable.edit_text_style)
                else
                    requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
        when (editText) {
            requireView().findViewById<View>(R.id.edit_security_qs) -> {
                if (selectedQuestion == "Security Question")
                    requireView().findViewById<Spinner>(R.id.edit_security_qs).setBackgroundResource(R.drawable.edit_text_style)
                else
                    requireView().findViewById<Spinner>(R.id.edit_security_qs).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
        when (editText) {
            requireView().findViewById<ClearableEditText>(R.id.edit_security_aw) -> {
                // The answer and favorite location both use the general length check.
                if (Engine().filterLongEnough(requireView().findViewById(R.id.edit_security_aw)))
                    requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).setBackgroundResource(R.drawable.edit_text_style)
                else
                    requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
        when (editText) {
            requireView().findViewById<ClearableEditText>(R.id.edit_fav_location) -> {
                if (Engine().filterLongEnough(requireView().findViewById(R.id.edit_fav_location)))
                    requireView().findViewById<ClearableEditText>(R.id.edit_fav_location).setBackgroundResource(R.drawable.edit_text_style)
                else
                    requireView().findViewById<ClearableEditText>(R.id.edit_fav_location).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
    }

    /**
     * This method call after successful sign up, navigation drawer views added
     * @param response : [NCRSignUpResponse]
     */
    override fun successfulSignUp(response: NCRSignUpResponse) {
        homeActivity.presenter.dismissProgress()
        // Clears guest info, the pay-at-restaurant flag and the favorite id before saving the new
        // account data.
        Engine.setGuestInfo(null)
        Engine.payAtRestaurantChecked = false
        Engine().favId = 0
        // Saves the token, phone number and customer id from the response together with the email
        // typed in the form.
        Engine().saveData(mySharedPreferences, response.auth_token, response.phone_number, response.customer_id, requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString())
        // The navigation drawer is rebuilt so it reflects the signed-in user.
        homeActivity.addNavDrawerItemsToArray()


        // A dialog is shown only when the response has a non-empty notice; its OK, or without one
        // the sign-up itself, leads to the next page.
        if (response.notice.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), response.notice, homeActivity, false)
        } else homeActivity.redirectTo(false)
    }

    fun onFavLocationChoosed(data: LocationResponse.Location) {
        // Setting this text fires no watcher, so the field is recolored and the form rechecked
        // explicitly below.
        requireView().findViewById<ClearableEditText>(R.id.edit_fav_location).setText(data.app_display_text)
        // The id is kept separately from the displayed text because createProfile sends the id.
        locationId = data.id

        showWrongEntry(requireView().findViewById<ClearableEditText>(R.id.edit_fav_location))
        presenter.checkingRequirementField(
                requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_password_sign_up).text.toString(),
                requireView().findViewById<EditText>(R.id.confirm_edit_password_sign_up).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_first_name).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_last_name).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_phone_number).text.toString(),
                selectedQuestion,
                requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).text.toString(),
                requireView().findViewById<ClearableEditText>(R.id.edit_fav_location).text.toString(), isAgree)
    }

    fun onDayChoose(day: Int) {
        // Writes both the view and the cache, so onResume can restore the day after the view is
        // recreated.
        requireView().findViewById<TextView>(R.id.birthDate).text = day.toString()
        this._dayBirth = day.toString()
    }

    fun onMonthChoose(month: Int) {
        requireView().findViewById<TextView>(R.id.birthMonth).text = month.toString()
        this._monthBirth = month.toString()
    }

    fun onYearChoose(year: Int) {
        requireView().findViewById<TextView>(R.id.birthYear).text = year.toString()
        this._yearBirth = year.toString()
    }

    override fun validBirthDate() {
        // Reached after the presenter accepts the birth date; it shows the same confirmation as
        // the path with no birth date.
        if (Engine().isNetworkAvailable(homeActivity))
            Engine().showBackConfirmMsgDialog(homeActivity, getString(R.string.signupheader) + " \"" + requireView().findViewById<ClearableEditText>(R.id.edit_email).text + "\"" + getString(R.string.signupmessages))
        else
            Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.text_error_network_connection), homeActivity)
    }

    override fun noValidBirthDate() {
        // A rejected date clears all three parts in the view and in the cache, so onResume does
        // not bring the rejected values back.
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.NotValidBirthDate), homeActivity)
        requireView().findViewById<TextView>(R.id.birthYear).text = ""
        requireView().findViewById<TextView>(R.id.birthMonth).text = ""
        requireView().findViewById<TextView>(R.id.birthDate).text = ""
        _yearBirth = null
        _monthBirth = null
        _dayBirth = null
    }


}
