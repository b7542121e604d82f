/*
 * Runs a payment screen that either collects a new card or shows a summary of the saved one,
 * switching between two layouts. onCreate builds a ManagePaymentPresenter with this fragment as
 * its view, and each onResume asks it for the user's payment info. The view callbacks implemented
 * here (showInsertCardFields, showCardSummaryFields, showError and the rest) fill the screen and
 * dismiss the progress indicator that each request first shows. The Save, Delete and Update
 * buttons build endpoint paths from string resources and the stored customer id, then pass them to
 * the presenter. checkRequirements enables Save, and it runs again after every card-number edit,
 * expiry pick and type selection.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView

import com.google.gson.Gson
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.UserPaymentInfoResponse
import com.quavalor.texasroadhouse.model.requests.NCRInsertCreditCardRequest
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.mobilepay.ManagePaymentPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class ManagePaymentFragment : BaseFragment(), ManagePaymentPresenter.ManagePaymentView, AdapterView.OnItemSelectedListener {

    /**
     * Set only in showCardSummaryFields, so the Delete button must not be pressed before a summary
     * has been shown, or reading it throws.
     */
    private lateinit var paymentInfoResponse : UserPaymentInfoResponse
    lateinit var homeActivity: MainActivity
    /**
     * Read by checkRequirements only once the card number and expiry already have their full
     * lengths, so the empty fields at view creation never touch it before the spinner sets it.
     */
    lateinit var selectedPaymentType: String
    /**
     * Set to true by the Update button and cleared by the key listener or by
     * showCardSummaryFields; while it is true, a key event switches back to the summary layout.
     */
    var shouldReturnFromUpdate = false
    private lateinit var presenter: ManagePaymentPresenter
    /**
     * Index 0 always holds the hint entry, and each spinner position maps directly into this list.
     */
    lateinit var list: ArrayList<String>
    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a MainActivity.
        this.homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nsrApiService = homeActivity.app?.myComponent?.getNSRApiService()
        // Without the service the app restarts and the method returns early, so presenter stays
        // uninitialized and injection is skipped, which is why later lifecycle methods check
        // isInitialized.
        if (nsrApiService == null) {
            homeActivity.restartApp()
            return
        }
        presenter = ManagePaymentPresenter(this, nsrApiService)
        homeActivity.app?.myComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_payment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedPaymentType = list[position]
        // Child 0 is the spinner's displayed item: it is grey with the field font for the hint and
        // white for a real type.
        val v = (parent?.getChildAt(0) as TextView)
        if (position == 0) {
            AppFont.setFieldFont(v)
            v.setTextColor(Color.parseColor("#cccccc"))
        }
        else v.setTextColor(Color.parseColor("#ffffff"))
        checkRequirements()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Engine().setEnableButton(requireView().findViewById(R.id.btnSaveCard), false)
        val v = (parent?.getChildAt(0) as TextView)
        AppFont.setFieldFont(v)
    }

    override fun onPause() {
        super.onPause()
        // The presenter is shut down on every pause too, and onResume then requests the payment
        // info again.
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!::presenter.isInitialized) return
        // Dismissed later by whichever view callback handles the response, such as
        // initPaymentTypeSpinner, showCardSummaryFields or showError.
        homeActivity.presenter.showProgress()
        val getUserPaymentInfoEndpoint = getString(R.string.ApiCall_payment_info)
        val getCompanySettingsEndpoint = getString(R.string.ApiCall_company_settings)
        presenter.getUserPaymentInfo(getUserPaymentInfoEndpoint, getCompanySettingsEndpoint, mySharedPreferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TYPE_NULL keeps the keyboard from opening, so the expiry can be set only through the
        // picker dialog.
        requireView().findViewById<TextView>(R.id.tvExpDate).apply { inputType = InputType.TYPE_NULL }
        requireView().findViewById<TextView>(R.id.tvExpDate).setOnClickListener {
            Engine().hideSoftKeyboard(homeActivity)
            initDatePicker()
        }
        setFonts()
        // This watcher is added before the formatting watcher below, so on each keystroke
        // checkRequirements first sees the raw text. The dashed replace then fires another round
        // of callbacks, which re-checks the formatted text.
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.etCardNumber))
        checkRequirements()
        requireView().findViewById<EditText>(R.id.etCardNumber).addTextChangedListener(object : TextWatcher {

            // Holds the last formatted text. The equality check stops the recursion, because
            // s.replace below triggers afterTextChanged again with text equal to current.
            var current = ""

            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != current) {
                    // Strips everything but digits. For example, 16 digits become
                    // "4111-1111-1111-1111" (19 chars), and 15 digits become "3782-8224-6310-005"
                    // (18 chars).
                    val userInput = s.toString().replace("[^\\d]".toRegex(), "")
                    // For more than 16 digits, current keeps its old value, so the replace
                    // restores the previous text and the extra digit is dropped.
                    if (userInput.length <= 16) {
                        current = buildString {
                            for (i in userInput.indices) {
                                if (i % 4 == 0 && i > 0) append("-")
                                append(userInput[i])
                            }
                        }
                        // Removes any InputFilters on the Editable so they cannot cut short the
                        // replace that follows.
                        s?.setFilters(arrayOf<InputFilter>())
                    }
                    s?.replace(0, s.length, current, 0, current.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        requireView().findViewById<ImageButton>(R.id.btnSaveCard).setOnClickListener {
            homeActivity.presenter.showProgress()
            // Spinner type names map to the codes below, and any other name, including the hint,
            // leaves -1.
            var msNumber = -1
            when (selectedPaymentType) {
                "MasterCard" -> msNumber = 6
                "Visa" -> msNumber = 7
                "Amex" -> msNumber = 0
                "Discover" -> msNumber = 3
            }
            val cardNumberWithoutDashes = requireView().findViewById<EditText>(R.id.etCardNumber).text.toString().replace("-", "")
            // The expiry is sent exactly as the picker wrote it into the field.
            val accountExpirationDate = requireView().findViewById<TextView>(R.id.tvExpDate).text.toString()
            val cardNumberRequest = NCRInsertCreditCardRequest(cardNumberWithoutDashes, accountExpirationDate, msNumber)
            val cardNumberRequestString = Gson().toJson(cardNumberRequest)
            // Builds the path as customers resource, customer id, then payments resource, joined
            // by slashes.
            val getAddCardEndpoint =  getString(R.string.ApiCall_customers) + "/" + Engine().getStringData(mySharedPreferences, AppConstants.CUSTOMER_ID) + "/" + getString(R.string.ApiCall_payments)
            val getUserPaymentInfoEndpoint = getString(R.string.ApiCall_payment_info)
            val getCompanySettingsEndpoint = getString(R.string.ApiCall_company_settings)
            presenter.addCreditCard(cardNumberRequestString, getAddCardEndpoint, getUserPaymentInfoEndpoint, getCompanySettingsEndpoint, mySharedPreferences)
        }

        requireView().findViewById<ImageButton>(R.id.btnDeleteCardNormalSummary).setOnClickListener {
            homeActivity.presenter.showProgress()
            // Appends the accountId of the first payment from the last summary response; the !!
            // throws if that response has no payments list.
            val endpoint = getString(R.string.ApiCall_customers) + "/" + Engine().getStringData(mySharedPreferences, AppConstants.CUSTOMER_ID) + "/" + getString(R.string.ApiCall_payments) + "/" + paymentInfoResponse.response?.payments!![0].accountId
            val getUserPaymentInfoEndpoint = getString(R.string.ApiCall_payment_info)
            val getCompanySettingsEndpoint = getString(R.string.ApiCall_company_settings)
            presenter.deleteCard(endpoint, getUserPaymentInfoEndpoint, getCompanySettingsEndpoint, mySharedPreferences)
        }

        requireView().findViewById<ImageButton>(R.id.btnUpdateCardNormalSummary).setOnClickListener {
            val getCompanySettingsEndpoint = getString(R.string.ApiCall_company_settings)
            // Only requests company settings and arms the flag; the layout switch back happens in
            // the key listener.
            presenter.getCompanySettings(getCompanySettingsEndpoint)
            shouldReturnFromUpdate = true
        }

        // The root view must hold focus in touch mode to receive the key events the listener below
        // handles.
        view.apply { isFocusableInTouchMode = true;requestFocus() }
        // The key code and action are ignored, so the first key event of any kind after Update
        // returns to the summary and is consumed; with the flag false, events pass on.
        view.setOnKeyListener { _, _, _ ->
            if(shouldReturnFromUpdate) {
                returnFromUpdateCard()
                shouldReturnFromUpdate = false
                true
            } else false
        }
    }

    private fun initPaymentTypeSpinner(paymentTypes: List<String>) {
        // Rebuilt on each call, so types from an earlier call do not pile up.
        list = ArrayList()
        list.add("Select Payment Type")
        for(i in paymentTypes) list.add(i)
        // Initializing an ArrayAdapter
        val spinnerArrayAdapter = object : ArrayAdapter<String>(homeActivity, R.layout.custom_simple_spinner_item, list) {
            // A disabled position 0 keeps the hint visible but not selectable in the dropdown.
            override fun isEnabled(position: Int): Boolean {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0
            }
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
                view.setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
                return view
            }
        }
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The listener is set before the adapter so that the spinner's selection events after the
        // adapter swap reach onItemSelected.
        requireView().findViewById<Spinner>(R.id.spinnerPaymentType).onItemSelectedListener = this
        requireView().findViewById<Spinner>(R.id.spinnerPaymentType).adapter = spinnerArrayAdapter
        homeActivity.presenter.dismissProgress()
    }

    private fun setFonts() {
        AppFont.setFieldFont(requireView().findViewById(R.id.tvExpDate))
        AppFont.setFieldFont(requireView().findViewById(R.id.etCardNumber))
        AppFont.setFieldFont(requireView().findViewById(R.id.tvCardSummaryEnding))
        AppFont.setFieldFont(requireView().findViewById(R.id.tvCardSummaryExpDate))
        AppFont.setPageTitleFont(requireView().findViewById(R.id.tvManagePaymentTitle))
    }

    private fun setTextWatcherForAmountEditView(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkRequirements()
            }
        })
    }

    /**
     * 19 chars is 16 digits plus 3 dashes and 18 is 15 digits plus 3 dashes. The expiry must be 7
     * chars and the type must not be the hint, or Save stays disabled.
     */
    private fun checkRequirements() {
        if(requireView().findViewById<EditText>(R.id.etCardNumber).text.length == 19
            || requireView().findViewById<EditText>(R.id.etCardNumber).text.length == 18) {
            if(requireView().findViewById<TextView>(R.id.tvExpDate).text.length == 7) {
                if (selectedPaymentType != "Select Payment Type")
                    Engine().setEnableButton(requireView().findViewById(R.id.btnSaveCard), true)
                else Engine().setEnableButton(requireView().findViewById(R.id.btnSaveCard), false)
            } else Engine().setEnableButton(requireView().findViewById(R.id.btnSaveCard), false)
        } else Engine().setEnableButton(requireView().findViewById(R.id.btnSaveCard), false)
    }

    override fun initDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so adding 2 preselects the month after the current one:
        // for example, March gives 2, which becomes 4.
        var dateVal = month
        dateVal += 2
        val d = Dialog(homeActivity)
        d.setTitle(getString(R.string.date_picker_title))
        d.setCancelable(false)
        d.setContentView(R.layout.custom_date_picker)
        val np = d.findViewById<View>(R.id.monthPicker) as NumberPicker
        val np2 = d.findViewById<View>(R.id.yearPicker) as NumberPicker
        val cancelButton = d.findViewById<View>(R.id.btnCancel) as Button
        val updateTime = d.findViewById<View>(R.id.btnSetExpDate) as Button
        np.minValue = 1
        np.maxValue = 12
        np.value = dateVal
        // The year picker offers the current year through 50 years ahead.
        np2.minValue = year
        np2.maxValue = year + 50
        cancelButton.setOnClickListener { d.dismiss() }
        updateTime.setOnClickListener {
            val mID = np.value
            val pID = np2.value
            var s = ""
            // Months below 10 and months from 10 up use separate format resources, both given the
            // month and year as strings.
            if (mID < 10) s =
                getString(R.string.exp_date_field_value, mID.toString().trim(), pID.toString().trim())
            else s =
                getString(R.string.exp_date_field_value_nonzero, mID.toString().trim(), pID.toString().trim())
            requireView().findViewById<TextView>(R.id.tvExpDate).text = s
            d.dismiss()
            // Picking an expiry may complete the requirements, so the Save button is re-evaluated.
            checkRequirements()
        }
        d.show()
    }

    override fun showInsertCardFields(methods: List<String>) {
        // Clears both input fields before showing the insert layout, so a card entered earlier
        // does not reappear.
        clearFields()
        requireView().findViewById<LinearLayout>(R.id.layoutManagePaymentInsertCard).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutCardSummaryNormalPayment).visibility = View.GONE
        initPaymentTypeSpinner(methods)
        requireView().findViewById<TextView>(R.id.tvManagePaymentTitle).text = getString(R.string.manage_payment_title)
    }

    override fun showCardSummaryFields(response: UserPaymentInfoResponse) {
        requireView().findViewById<LinearLayout>(R.id.layoutManagePaymentInsertCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutCardSummaryNormalPayment).visibility = View.VISIBLE
        shouldReturnFromUpdate = false
        paymentInfoResponse = response
        // Only the first payment in the response is shown, and the !! throws if the payments list
        // is null.
        val cardNumberLength = response.response?.payments!![0].maskedAccountNumber.length
        // Takes the last four characters, for example "XXXX1234" has length 8 and gives
        // subSequence(4, 8) = "1234"; the masked number needs at least 4 chars.
        val lastFourNumbers = response.response?.payments!![0].maskedAccountNumber.subSequence(cardNumberLength - 4, cardNumberLength)
        requireView().findViewById<TextView>(R.id.tvCardSummaryEnding).text = getString(R.string.ending_with_field,lastFourNumbers)
        val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val showingFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())
        // Converts the server's yyyy-MM-dd value to MM/yyyy; SimpleDateFormat.parse throws
        // ParseException if the text does not match.
        val formattedDate: String = showingFormat.format(serverFormat.parse(response.response?.payments!![0].expirationDate))
        requireView().findViewById<TextView>(R.id.tvCardSummaryExpDate).text = getString(R.string.exp_date_field, formattedDate)
        requireView().findViewById<TextView>(R.id.tvManagePaymentTitle).setText(R.string.card_summary_title)
        homeActivity.presenter.dismissProgress()
    }

    /**
     * Only swaps the layouts back and does not re-fetch the payment info.
     */
    fun returnFromUpdateCard() {
        requireView().findViewById<LinearLayout>(R.id.layoutManagePaymentInsertCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutCardSummaryNormalPayment).visibility = View.VISIBLE
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun clearFields() {
        requireView().findViewById<EditText>(R.id.etCardNumber).text.clear()
        requireView().findViewById<TextView>(R.id.tvExpDate).text = ""
    }

    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        // Stored login data is cleared even when the message is empty and no dialog is shown.
        Engine().clearDataAfterLogOut(mySharedPreferences)
        if(message.isNotEmpty()) Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, activity!!, true)
    }
}
