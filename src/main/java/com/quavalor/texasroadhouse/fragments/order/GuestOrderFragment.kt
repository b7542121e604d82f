/*
 * Collects a guest's contact details and, unless the saved favorite location uses connected
 * payment, a card or pay-at-restaurant choice, then lets GuestOrderPresenter decide when the
 * place-order button is enabled. Every text edit, checkbox toggle, spinner pick and expiry choice
 * goes through checkRequiredField, which passes the current field values to the presenter, and the
 * presenter answers through enableButton or disableButton. On resume the screen either hides the
 * payment inputs or requests site settings, and onSuccessCompanySettings fills the card-type
 * spinner and shows the payment layouts. Placing an order checks the phone and card locally and
 * asks for confirmation; beginSubmitOrder sends the fields, and onSuccessSubmitOrder pops the
 * sign-in screens. The presenter exists only when onCreate found an API service, so several paths
 * check isInitialized first.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.app.Dialog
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.WebViewFragment
import com.quavalor.texasroadhouse.model.CheckGiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.CustomerPaymentInfoRegular
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.GuestOrderPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import com.quavalor.texasroadhouse.utilis.PhoneNumberFilter
import com.quavalor.texasroadhouse.utilis.PhoneNumberTextWatcher

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_order_guest.*

class GuestOrderFragment: BaseFragment(),
    GuestOrderPresenter.GuestOrderView,
    CompoundButton.OnCheckedChangeListener,
    AdapterView.OnItemSelectedListener {

    // Assigned in onAttach by casting the host activity, so hosting this fragment in any other
    // activity throws ClassCastException there.
    private lateinit var homeActivity: MainActivity

    // Created only in onCreate when the API service exists; on the restart path it stays
    // uninitialized, which is why lifecycle methods test ::presenter.isInitialized.
    private lateinit var presenter: GuestOrderPresenter

    // Card-type names from site settings plus a trailing empty entry; onItemSelected indexes it by
    // spinner position, so it must be assigned before initAdapter attaches the spinner listener.
    lateinit var list: ArrayList<String>

    private lateinit var selectedPaymentType: String

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    // Read from shared preferences in onCreate; true hides all payment inputs and switches
    // checkRequiredField to the contact-only overload, and the !! reads rely on it never being set
    // to null.
    private var mIsConnectedPayment: Boolean? = false

    // -1 means no recognized card type is chosen; otherwise holds the code from getPostValString,
    // which is sent to the presenter for both validation and submission.
    private var paymentTypeId: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//      Injection dagger2
        homeActivity.app?.myComponent?.inject(this)

        // Injection must run before sharedPreferences is read below; if the component or service
        // is missing the app restarts and the early return skips both presenter creation and the
        // preference read, leaving mIsConnectedPayment false.
        val apiService = homeActivity.app?.myComponent?.getNSRApiService()
        if (apiService == null) {
            homeActivity.restartApp()
            return
        }
        presenter = GuestOrderPresenter(this, apiService)
        mIsConnectedPayment = Engine().getBooleanData(sharedPreferences,
                AppConstants.FAVORITE_LOCATION_CONNECTED_PAYMENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_guest, container, false)
    }

    // The button starts disabled and is only turned on by the presenter's enableButton callback
    // once the entered fields pass its checks.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
//      set tool bar
        OrderHelper.setupToolbar(homeActivity, view, getString(R.string.GUEST_INFORMATION), true)
//      set font
        setFonts()
//      set filters
        initFilters()
        setupAgreementText()
//       hide cart image
        btn_cart.visibility = View.INVISIBLE
//       disable button "Place order"
        Engine().setEnableRel(btnAction, false)
//      listener for place order button
        btnAction.setOnClickListener{
            placeOrder()
        }
//        init patterns
        if (::presenter.isInitialized) {
            presenter.initPattern()
        }
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(false)
        // Runs on every resume, so site settings are fetched again each time and the spinner is
        // rebuilt; initAdapter keeps a type that is already shown in the label.
        if (mIsConnectedPayment!!) {
            hidePaymentInputs()
        } else {
            getAllowedPayment()
        }
    }

    // onPause and onDestroy both call presenter.onDestroy and dismiss the activity-wide progress
    // indicator, so progress shown by getAllowedPayment is not left visible after leaving the
    // screen.
    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized) {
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

    // call for site setting
    private fun getAllowedPayment() {
        // With no network nothing is requested, so the spinner gets no adapter and list stays
        // unassigned; the progress shown here is dismissed by onSuccessCompanySettings, showError
        // or showGenericError.
        if (::presenter.isInitialized && Engine().isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            presenter.getSiteSettings()
        }
    }

    // builds the agreement text with terms of use and privacy policy links
    private fun setupAgreementText() {
        // Span offsets are relative to each SpannableString before it is appended, so each link
        // covers its whole piece, for example 0 to 12 for "TERMS OF USE" and 0 to 15 for "PRIVACY
        // POLICY.".
        val ssb = SpannableStringBuilder()
        ssb.append(SpannableString("I have read and agree to the "))

        val termsSpannableString = SpannableString("TERMS OF USE")
        termsSpannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    view.invalidate()
                    Engine().hideSoftKeyboard(homeActivity)
                    // getFragment stores TERMS_OF_USE under WEB_VIEW_TAG in the new
                    // WebViewFragment's arguments, and the fragment is opened with TAG_SIGN as its
                    // tag.
                    homeActivity.presenter.openFragment(
                        getFragment(
                            WebViewFragment(),
                            AppConstants.TERMS_OF_USE
                        ),
                        AppConstants.TAG_SIGN
                    )
                }

                // Drops the default link underline and background so the link looks like styled
                // text; the bold typeface span below supplies the emphasis.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.bgColor = Color.TRANSPARENT
                    textPaint.isUnderlineText = false
                }
            },
            0,
            "TERMS OF USE".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A second span with flag 0 over the same range applies the bold face on top of the
        // clickable span.
        val tf = Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
        termsSpannableString.setSpan(CustomTypefaceSpan(tf, ""), 0, "TERMS OF USE".length, 0)

        ssb.append(termsSpannableString)
        ssb.append(SpannableString(" and "))

        val spannableString = SpannableString("PRIVACY POLICY.")
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    view.invalidate()
                    Engine().hideSoftKeyboard(homeActivity)
                    // Same route as the terms link, but the WebViewFragment receives
                    // TAG_PRIVACY_POLICY as its argument.
                    homeActivity.presenter.openFragment(
                        getFragment(
                            WebViewFragment(),
                            AppConstants.TAG_PRIVACY_POLICY
                        ),
                        AppConstants.TAG_SIGN
                    )
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.bgColor = Color.TRANSPARENT
                    textPaint.isUnderlineText = false
                }
            },
            0,
            "PRIVACY POLICY.".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val tf1 = Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
        spannableString.setSpan(CustomTypefaceSpan(tf1, ""), 0, "PRIVACY POLICY.".length, 0)
        ssb.append(spannableString)
        // LinkMovementMethod is what makes the ClickableSpans receive taps, and the transparent
        // highlight color removes the press highlight.
        tvAgree.setText(ssb, TextView.BufferType.SPANNABLE)
        tvAgree.movementMethod = LinkMovementMethod.getInstance()
        tvAgree.highlightColor = Color.TRANSPARENT
    }

    // Only checks and confirms; the order itself is sent by beginSubmitOrder, which this method
    // does not call.
    private fun placeOrder() {
        Engine().hideSoftKeyboard(homeActivity)
        // Dashes are removed before the leading-zero test, so "012-345-6789" becomes "0123456789"
        // and is rejected.
        if (edit_phone_number.text.toString().replace("-", "").startsWith("0")) {
            Engine().showMsgDialog("", getString(R.string.InvalidPhoneNumberMsg), homeActivity)
            return
        }
        //        check validating before call service
        if (cbCreditCard.isChecked) {
            // The card check runs only for credit-card payment and uses the label's card type with
            // the dash-free number.
            if (!presenter.checkValidatingCC(tv_payment_type.text.toString(),
                            edit_card_number.text.toString().replace("-", ""))) {
                Engine().showMsgDialog("", getString(R.string.InvalidCCMsg), homeActivity)
                return
            }
        }
        if (Engine().isNetworkAvailable(homeActivity)) {
            Engine().showBackConfirmMsgDialog(homeActivity, getString(R.string.ConfirmEmail, edit_email.text.toString()))
        } else {
            Engine().showMsgDialog("", getString(R.string.alert_check_connection), homeActivity)
        }
    }

    /**
     * check values to enable button
     */
    private fun checkRequiredField() {
        // Connected payment validates contact fields and the terms checkbox only; otherwise
        // payment choice, card name, type id, digits with dashes and spaces removed, and expiry
        // are validated too.
        if (mIsConnectedPayment!!) {
            presenter.checkingRequirementField(edit_email.text.toString(),
                    edit_first_name.text.toString(), edit_last_name.text.toString(),
                    edit_phone_number.text.toString(), edit_zipcode.text.toString(), cbAgree.isChecked)
        } else {
            presenter.checkingRequirementField(edit_email.text.toString(),
                    edit_first_name.text.toString(), edit_last_name.text.toString(),
                    edit_phone_number.text.toString(), edit_zipcode.text.toString(), cbAgree.isChecked,
                    cbCreditCard.isChecked, cbPayAtRestaurant.isChecked,
                    edit_name_on_card.text.toString(), paymentTypeId,
                    edit_card_number.text.toString().replace("-", "")
                            .replace(" ", ""), tv_expire_date.text.toString())
        }
    }

    private fun initFilters() {
//      init filters for some edit text
        edit_first_name.filters = arrayOf(Engine().getSpaceFilter(), Engine().getAlphabetsFilter())
        edit_last_name.filters = arrayOf(Engine().getSpaceFilter(), Engine().getAlphabetsFilter())
        edit_email.filters = arrayOf(Engine().getSpaceFilter())
        edit_name_on_card.filters = arrayOf(Engine().getAlphabetsFilter())
        // Assigning filters replaces the whole array, so the assignment at 271 leaves the phone
        // field with only PhoneNumberFilter and a 12-character limit.
        edit_phone_number.filters = arrayOf(Engine().getSpaceFilter())
        edit_phone_number.addTextChangedListener(PhoneNumberTextWatcher())
        edit_phone_number.filters = arrayOf(PhoneNumberFilter(), InputFilter.LengthFilter(12))
//      set text observer
        setTextWatcherForAmountEditView(edit_first_name)
        setTextWatcherForAmountEditView(edit_last_name)
        setTextWatcherForAmountEditView(edit_email)
        setTextWatcherForAmountEditView(edit_phone_number)
        setTextWatcherForAmountEditView(edit_zipcode)
        setTextWatcherForAmountEditView(edit_name_on_card)
        setTextWatcherForAmountEditView(edit_card_number)
//      set check listener
        cbCreditCard.setOnCheckedChangeListener(this)
        cbPayAtRestaurant.setOnCheckedChangeListener(this)
//      set observer for frame
        layout_payment_type.setOnClickListener {
            Engine().hideSoftKeyboard(homeActivity)
            spinner_payment_type.performClick()
        }
//      show dialog with calendar
        tv_expire_date.setOnClickListener {
            initDatePicker()
        }

        // added for enable button for TC checkbox
        cbAgree.setOnCheckedChangeListener { _, _ ->
            checkRequiredField()
        }
    }

    // Calendar.MONTH is zero-based, so adding 2 starts the picker one month ahead in 1-to-12
    // terms; in March MONTH is 2 and the picker shows 4.
    private fun initDatePicker() {
        val cal: Calendar = Calendar.getInstance()
        val year: Int = cal.get(Calendar.YEAR)
        val month: Int = cal.get(Calendar.MONTH)+2

        val d = Dialog(homeActivity)

        d.setTitle(getString(R.string.date_picker_title))
        d.setCancelable(false)
        d.setContentView(R.layout.custom_date_picker)
        val datePickerMonth = d.findViewById<View>(R.id.monthPicker) as NumberPicker
        val datePickerYear = d.findViewById<View>(R.id.yearPicker) as NumberPicker
        val btnCancel = d.findViewById<View>(R.id.cancel_order_yes_btn) as Button
        val btnSetExpDate = d.findViewById<View>(R.id.btnSetExpDate) as Button

        datePickerMonth.minValue = 1
        datePickerMonth.maxValue = 12
        datePickerMonth.value = month

        // Years run from the current year to fifty years on, so a past year cannot be picked.
        datePickerYear.minValue = year
        datePickerYear.maxValue = year + 50

        btnCancel.setOnClickListener {
            d.dismiss()
        }
        btnSetExpDate.setOnClickListener {
            val numMonth = datePickerMonth.value
            val numYear = datePickerYear.value

            // Months 1 to 9 use exp_date_field_value and 10 to 12 use
            // exp_date_field_value_nonzero, so those string resources decide how the month is
            // written.
            if (numMonth < 10) {
                tv_expire_date.text = getString(R.string.exp_date_field_value, numMonth.toString(), numYear.toString())
            } else {
                tv_expire_date.text = getString(R.string.exp_date_field_value_nonzero, numMonth.toString(), numYear.toString())
            }

            d.dismiss()
            // Re-validates because the expiry date is only set here, not through a text watcher.
            checkRequiredField()
        }
        d.show()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.cbCreditCard -> {
                payWithCreditCard(isChecked)
            }
            R.id.cbPayAtRestaurant -> {
                payAtRestaurant(isChecked)
            }
        }
    }

    // Behaves like a radio pair: the checked box disables itself so it can't be unchecked by a
    // tap, and unchecking the other box fires onCheckedChanged with false, which both handlers
    // ignore.
    private fun payWithCreditCard(checked: Boolean) {
        if (checked) {
            // Engine.payAtRestaurantChecked is a shared static flag that both handlers update to
            // match the current choice.
            Engine.payAtRestaurantChecked = false
            cbCreditCard.isEnabled = false
            cbPayAtRestaurant.isEnabled = true
            cbPayAtRestaurant.isChecked = false
            layout_cc_input.visibility = View.VISIBLE
            checkRequiredField()
        }
    }

    // Mirror of payWithCreditCard, which also hides the card inputs when this option is picked.
    private fun payAtRestaurant(checked: Boolean) {
        if (checked) {
            Engine.payAtRestaurantChecked = true
            cbCreditCard.isEnabled = true
            cbPayAtRestaurant.isEnabled = false
            cbCreditCard.isChecked = false
            layout_cc_input.visibility = View.GONE
            checkRequiredField()
        }
    }

    private fun hidePaymentInputs() {
        // Skips when the fragment is not attached, since the synthetic view lookups below need the
        // fragment's view.
        if (!isAdded) {
            return
        }

        tv_payment.visibility = View.GONE
        layoutPayAtRestaurant.visibility = View.GONE
        layoutPayCreditCard.visibility = View.GONE
    }

    private fun setTextWatcherForAmountEditView(editText: EditText) {
        // strTemp is captured separately for each field's watcher and holds the last formatted
        // card text; replacing s calls afterTextChanged again, and the equality check ends that
        // recursion.
        var strTemp = ""
        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                if (editText == edit_card_number && s.toString() != strTemp) {
                    var string = s.toString()
                    string = string.replace("[^\\d]".toRegex(), "")
                    // Digits are regrouped every four, so typing "12345" becomes "1234-5". Past 16
                    // digits strTemp is not updated, and the replace below restores the previous
                    // text, which rejects the extra digit.
                    if (string.length <= 16) {
                        val sb: StringBuilder = StringBuilder()
                        for (i in 0 until string.length) {
                            if (i % 4 == 0 && i > 0) {
                                sb.append("-")
                            }
                            sb.append(string.get(i))
                        }
                        strTemp = sb.toString()
                        // Filters are cleared so the dashed text is written without any
                        // InputFilter changing it.
                        s.filters = arrayOf()
                    }
                    s.replace(0, s.length, strTemp, 0, strTemp.length)
                }

                checkRequiredField()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun initAdapter(list: ArrayList<String>) {
        // Reporting one fewer item keeps the trailing empty entry out of the dropdown, while
        // setSelection can still point at it.
        val adapter = object : ArrayAdapter<String>(homeActivity, R.layout.custom_simple_spinner_item, list) {
            override fun getCount(): Int {
                return super.getCount() - 1
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_payment_type.onItemSelectedListener = this
        spinner_payment_type.adapter = adapter
        // adapter.count is the index of that hidden empty entry, so the spinner starts on it unless
        // the label already shows a type from the list. For example, with five entries the count
        // is 4, which selects "", and onItemSelected then leaves paymentTypeId at -1.
        val previous = list.indexOf(tv_payment_type.text.toString())
        spinner_payment_type.setSelection(if (previous in 0 until adapter.count) previous else adapter.count)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes list directly because the adapter was built from this same list; an
        // empty entry resets the id but leaves the label's previous text.
        selectedPaymentType = list[position]
        if (selectedPaymentType.isNotEmpty()) {
            paymentTypeId = getPostValString(selectedPaymentType)
            tv_payment_type.setText(selectedPaymentType)
        } else {
            paymentTypeId = -1
        }
        checkRequiredField()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Engine().setEnableRel(btnAction, false)
    }

    // Both MasterCard spellings give the same code, and any name not listed, including ones from
    // site settings, gives -1, the same as no selection.
    private fun getPostValString(paymentType: String): Int {
        return when {
            paymentType == "Visa" -> 7
            paymentType == "Master Card" || paymentType == "MasterCard" -> 6
            paymentType == "Amex" -> 0
            paymentType == "Discover" -> 3
            else -> -1
        }
    }

    override fun enableButton() {
        Engine().setEnableRel(btnAction, true)
    }

    override fun disableButton() {
        Engine().setEnableRel(btnAction, false)
    }

    // Progress is dismissed before the dialog so the error is not hidden behind it.
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showWebView(response: ConnectedPaymentSessionResponse) {
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    // Stored login data is cleared every time, but the dialog appears only when the message is
    // non-empty.
    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name),
                message,
                activity!!,
                true
            )
        }
    }

    override fun showRetryError(requestType: Int) {
    }

    override fun onSuccessCompanySettings(result: HashMap<String, String>) {
        // Methods are split on ";" and trimmed, so "Visa; Amex" yields "Visa", "Amex" and the
        // trailing empty entry; a missing or empty setting falls back to four default names.
        var allowedPaymentMethods = result["AllowedPaymentMethods"]
        list = arrayListOf()
        if (allowedPaymentMethods.isNullOrEmpty()) {
            list.add("Visa")
            list.add("MasterCard")
            list.add("Amex")
            list.add("Discover")
            list.add("")
        } else {
            val methods = allowedPaymentMethods.split(";").toTypedArray()
            methods.indices.forEach {
                list.add(methods[it].trim())
            }
            list.add("")
        }
        initAdapter(list)
        val allowedPaymentLocations: String? = result["AllowedPaymentLocations"]
        // hide payment location in dependency on setting
        homeActivity.presenter.dismissProgress()
        // "pickup", in any case, hides the pay-at-restaurant option, and any non-empty value shows
        // the card option; a missing or empty setting leaves both layouts as they are.
        if (!allowedPaymentLocations.isNullOrEmpty()) {
            if (allowedPaymentLocations.equals("pickup", ignoreCase = true)) {
                layoutPayAtRestaurant.visibility = View.GONE
            } else {
                layoutPayAtRestaurant.visibility = View.VISIBLE
            }
            layoutPayCreditCard.visibility = View.VISIBLE
        }

    }

    // These presenter callbacks have no effect on this screen.
    override fun onSuccessPayment(receiptID: Int?, resultCode: Int) {}

    override fun onSuccessCheckBalance(response: CheckGiftCardBalanceResponse) {}

    override fun onSuccessCustomerPaymentInfo(response: CustomerPaymentInfoRegular) {}

    override fun onSuccessCCDetail(result: ConnectedPaymentTokenDetailsResponse) {}

    override fun onFailureCheckBalance(response: CheckGiftCardBalanceResponse) {}

    override fun onConnectedPayment(isConnectedPayment: Boolean) {
        return
    }

    // The static flags are set before popping; POP_BACK_STACK_INCLUSIVE removes each named entry
    // together with everything above it, first the sign-up stack and then the sign-in stack.
    override fun onSuccessSubmitOrder() {
        Engine.isFromGuest = true
        Engine.isCheckOut = true
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_MAIN_SIGN_UP, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_SIGN, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun clearBasket(resultCode: Int) {

    }

    // Also sets the place-order button label, so it has to run after the view is inflated.
    private fun setFonts() {
        AppFont.setFieldFont(edit_first_name)
        AppFont.setFieldFont(edit_last_name)
        AppFont.setFieldFont(edit_email)
        AppFont.setFieldFont(edit_phone_number)
        AppFont.setFieldFont(edit_zipcode)
        AppFont.setFieldFont(edit_name_on_card)
        AppFont.setFieldFont(tv_payment_type)
        AppFont.setFieldFont(edit_card_number)
        AppFont.setFieldFont(tv_expire_date)
        AppFont.setFontTypeRegular(tv_payment, 15, "150F02", AppFont.UniversLTPro65Bold)
        AppFont.setFontTypeRegular(tvPayAtRestaurant, 14, "150F02", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeRegular(tvCreditCard, 14, "150F02", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeRegular(tvAgree, 14, "150F02", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(btnTextAction, 18, "150F02", AppFont.UniversLTPro65Bold)
        btnTextAction.text = getString(R.string.PLACE_ORDER)
    }

    // set Fragment with bundle arguments
    fun getFragment(fragment: BaseFragment, tag: String): BaseFragment {
        val bundle = Bundle()
        bundle.putString(AppConstants.WEB_VIEW_TAG, tag)
        fragment.arguments = bundle
        return fragment
    }

    // Needs the presenter to exist; it sends the phone and card number with dashes removed and the
    // card type id from getPostValString.
    fun beginSubmitOrder() {
        presenter.submitOrder(edit_first_name.text.toString(), edit_last_name.text.toString(),
                edit_phone_number.text.toString().replace("-", ""),
                edit_email.text.toString(),
                edit_zipcode.text.toString(), cbCreditCard.isChecked, edit_name_on_card.text.toString(),
                tv_expire_date.text.toString(), edit_card_number.text.toString().replace("-", ""),
                paymentTypeId)
    }
}
