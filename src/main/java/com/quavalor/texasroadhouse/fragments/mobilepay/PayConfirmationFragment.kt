/*
 * Shows the confirmation screen after a mobile payment, reading the balance, the already-paid flag
 * and a code from its arguments and filling in the total and the status text. When a network is
 * available, isPayment is true and the check was not already paid, it posts the code with the
 * activity's latitude and longitude to the receipts endpoint through PayConfirmationPresenter. A
 * reply that carries a survey id stores the survey and receipt ids and shows the feedback button.
 * Tapping that button fetches the survey and opens SurveyFragment with the receipt id. The
 * presenter reports back through the view callbacks here, and each of them first dismisses the
 * host's progress indicator.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.rewards.ViewActivityRewardsFragment
import com.quavalor.texasroadhouse.model.GetSurveyResponse
import com.quavalor.texasroadhouse.model.NCRCodeResponse
import com.quavalor.texasroadhouse.model.requests.NCRCodeRequest
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.mobilepay.PayConfirmationPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

class PayConfirmationFragment : BaseFragment(), View.OnClickListener, PayConfirmationPresenter.PayConfirmationView {
    private lateinit var presenter: PayConfirmationPresenter
    lateinit var homeActivity: MainActivity
    /**
     * Balance from the arguments; it is only displayed, never sent.
     */
    private var balance = 0.0
    /**
     * When true, the code is not sent and the paid-check text is shown instead of the
     * payment-confirmed text.
     */
    private var isAlreadyPayed:Boolean = false
    private var code: String? = ""
    lateinit var app: MyApplication
    /**
     * Stays 0 until a receipts reply with a non-null survey_id arrives; it becomes the last
     * segment of the survey URL.
     */
    private var surveyId = 0
    /**
     * Passed on to SurveyFragment as extraReceiptId.
     */
    private var receiptId = 0
    /**
     * Null until onCreate asks the presenter; a null value skips sending the code in
     * onViewCreated.
     */
    private var isPayment: Boolean? = null
    @Inject lateinit var sharedPreferences: SharedPreferences

    private fun setFields() {
        if (isAlreadyPayed){
            // The balance is formatted to two decimals, so 12.5 becomes "12.50" before it is
            // placed into value_in_dollars.
            view!!.findViewById<TextView>(R.id.checkTotal).text = getString(R.string.value_in_dollars, String.format("%.2f",balance))
            AppFont.setFailedPaymentConfirmationTextFont(view!!.findViewById<TextView>(R.id.topDescText))
            view!!.findViewById<TextView>(R.id.topDescText).text = getString(R.string.payed_check_text)
        }else{
            view!!.findViewById<TextView>(R.id.checkTotal).text = getString(R.string.value_in_dollars, String.format("%.2f",balance))
            AppFont.setFailedPaymentConfirmationTextFont(view!!.findViewById<TextView>(R.id.topDescText))
            // The two branches differ only in this status string.
            view!!.findViewById<TextView>(R.id.topDescText).text = getString(R.string.payment_confirmed)
        }
    }

    private fun setFonts() {
        AppFont.setPageTitleFont(view!!.findViewById<TextView>(R.id.text_page_payment_title))
        AppFont.setPaymentConfirmedFont(view!!.findViewById<TextView>(R.id.topDescText))
        AppFont.setCheckTotalLabel(view!!.findViewById<TextView>(R.id.checkTotalLabel))
        AppFont.setCheckTotalValue(view!!.findViewById<TextView>(R.id.checkTotal), false)
        AppFont.setButtonFont(view!!.findViewById<Button>(R.id.btnViewRewards))
    }

    private fun setListeners() {
        view!!.findViewById<Button>(R.id.btnViewRewards).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.btnProvideFeedback).setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not MainActivity; onCreate relies on this field
        // already being set.
        homeActivity = activity as MainActivity
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnProvideFeedback -> {
                if (Engine().isNetworkAvailable(homeActivity)) {
                    homeActivity.presenter.showProgress()
                    // With surveyId 42 the URL is the ApiCall_survey string followed by "/42".
                    val url = "${getString(R.string.ApiCall_survey)}/${surveyId}"
                    presenter.getSurvey(url, "YOUR_API_KEY",Engine().getAuthToken(sharedPreferences).toString() )
                } else {
                    Engine().showMsgDialog("", getString(R.string.text_error_network_connection), homeActivity)
                }
            }
            R.id.btnViewRewards -> {
                homeActivity.clearRewards()
                homeActivity.presenter.openFragment(ViewActivityRewardsFragment(), AppConstants.TAG_ACTIVITY)
            }
            else ->{}
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives 0.0, false or null, and a null code later becomes the text
            // "null" through code.toString().
            balance = arguments!!.getDouble("extraBalance")
            isAlreadyPayed = arguments!!.getBoolean("isAlreadyPayed")
            code = arguments!!.getString("extraCode")
        }
        // Uses homeActivity, which onAttach has set by this point.
        app = homeActivity.application as MyApplication
        val nsrApiService = app.myComponent.getNSRApiService()
        // Injection must happen before onViewCreated and the click handler read sharedPreferences.
        app.myComponent.inject(this)
        presenter = PayConfirmationPresenter(this, nsrApiService)

        // isPayment has to be known before onViewCreated decides whether to send the code.
        isPayment = presenter.isPaymentSurvey()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pay_confirmation, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is lateinit, so this guard avoids an UninitializedPropertyAccessException
        // if onCreate never assigned it.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // The same presenter teardown also runs on every pause, not only on destroy.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onSuccessGetSurvey(response: GetSurveyResponse) {
        homeActivity.presenter.dismissProgress()
        homeActivity.presenter.openFragment(getFragment(SurveyFragment(), response), AppConstants.TAG_SURVEY)
    }

    override fun onSuccessSendNCRCode(response: NCRCodeResponse) {
        homeActivity.presenter.dismissProgress()
        // Without a survey id the feedback button is hidden, so surveyId stays at its previous
        // value.
        if (response.survey_id != null){
            surveyId = response.survey_id
            receiptId = response.receipt_id
            view!!.findViewById<ImageView>(R.id.btnProvideFeedback).visibility = View.VISIBLE
        }
        else{
            view!!.findViewById<ImageView>(R.id.btnProvideFeedback).visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Engine().isNetworkAvailable(homeActivity)) {
            // Sending happens only once isPayment is known; an already-paid check skips the
            // request completely.
            if (isPayment != null && !isAlreadyPayed) {
                if (isPayment!!){
                    homeActivity.presenter.showProgress()
                    // getLatLongObj is force-unwrapped, so a missing location throws
                    // NullPointerException here.
                    val request = NCRCodeRequest("YOUR_API_KEY", Engine().getAuthToken(sharedPreferences).toString(),code.toString(),         homeActivity.getLatLongObj!!.latitude,homeActivity.getLatLongObj!!.longitude,
                            Engine.offerId)

                    presenter.sendCode(getString(R.string.ApiCall_receipts_ncr_code),
                            Engine().getAuthToken(sharedPreferences),
                            Gson().toJson(request))
                }
            }
        }
        // The fields, fonts and listeners are set whether or not a request was sent or a network
        // was found.
        setFields()
        setFonts()
        setListeners()
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog("", error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog("", getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun unauthorized(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(sharedPreferences)
        // With an empty message the stored data is still cleared, but no dialog appears.
        if (error.isNotEmpty())
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), error, activity!!, true)
    }

    /**
     * Puts the survey under extraSurvey and receiptId under extraReceiptId on the given fragment's
     * arguments and returns that same instance.
     */
    private fun getFragment(surveyFragment: BaseFragment, response: GetSurveyResponse): BaseFragment {
        val args = Bundle()
        args.putParcelable("extraSurvey", response)
        args.putInt("extraReceiptId", receiptId)
        surveyFragment.arguments = args
        return surveyFragment
    }
}
