/*
 * Shows the signed-in user's saved connected-payment card and lets them delete it or replace it
 * through a web payment page. onAttach keeps the host MainActivity, onCreate injects
 * SharedPreferences, builds the presenter from the app's NSR API service and reads the auth token,
 * and onResume shows the activity's progress indicator and requests card details. The presenter
 * answers through the view callbacks: showCardSummary fills and reveals the summary, showWebView
 * opens WebPaymentFragment, and the error and unauthorized callbacks hide progress and show a
 * dialog. onAttach must run before onCreate, because every later step goes through homeActivity.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.order.WebPaymentFragment
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.mobilepay.ManagePaymentWebViewPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import javax.inject.Inject

class ManageConnectedPaymentFragment : BaseFragment(), ManagePaymentWebViewPresenter.ManagePaymentWebViewView {

    @Inject
    lateinit var mySharedPreferences: SharedPreferences
    /**
     * Set in onCreate from SharedPreferences through Engine and may be null; it is passed
     * unchanged to each presenter request.
     */
    var authToken: String? = ""

    /**
     * Stays uninitialized when onCreate restarts the app, which is why onPause and onDestroy check
     * isInitialized first.
     */
    lateinit var presenter: ManagePaymentWebViewPresenter

    lateinit var homeActivity: MainActivity


    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.tvConnectedPaymentFragmentTitle))
        AppFont.setFieldFont(requireView().findViewById(R.id.tvCardSummaryEnding))
        AppFont.setFieldFont(requireView().findViewById(R.id.tvCardSummaryExpDate))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException under any other host activity, and all progress,
        // dialogs and navigation go through this field.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before mySharedPreferences is read below; if app or myComponent is null,
        // injection is skipped and that later read of the lateinit field throws.
        homeActivity.app?.myComponent?.inject(this)

        val nsrApiService = homeActivity.app?.myComponent?.getNSRApiService()
        // Without the API service no presenter can be built, so the app restarts and the rest of
        // setup is skipped.
        if (nsrApiService == null) {
            homeActivity.restartApp()
            return
        }

        presenter = ManagePaymentWebViewPresenter(this, nsrApiService)

        val engine = Engine()
        authToken = engine.getAuthToken(mySharedPreferences)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_payment_webview, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is not set when onCreate had to restart the app
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()

        // Hides progress shown by onResume or a button click, since otherwise only the view
        // callbacks dismiss it.
        homeActivity.presenter.dismissProgress()

        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()

        // Details are requested on every resume rather than once in onCreate, so the summary is
        // refreshed whenever the fragment comes back to the foreground.
        homeActivity.presenter.showProgress()
        val getConnectedPaymentTokenDetails = getString(R.string.ApiCall_connected_payment_token_details)
        val settingsAuthToken = authToken
        val engine = getString(R.string.accepted_language)
        val connectedPaymentSession = getString(R.string.ApiCall_connected_payment_session)
        presenter.getPaymentDetails(getConnectedPaymentTokenDetails, settingsAuthToken, mySharedPreferences, engine, connectedPaymentSession)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFonts()

        // Delete sends the same token-details and session resources used by the fetch in onResume,
        // along with the stored token.
        requireView().findViewById<ImageButton>(R.id.btnConPaymentDeleteCard).setOnClickListener {
            homeActivity.presenter.showProgress()
            val getConnectedPaymentTokenDetails = getString(R.string.ApiCall_connected_payment_token_details)
            val settingsAuthToken = authToken
            val connectedPaymentSession = getString(R.string.ApiCall_connected_payment_session)
            presenter.deleteCard(getConnectedPaymentTokenDetails, settingsAuthToken, connectedPaymentSession)
        }

        // Update requests a connected-payment session for the token; a resulting URL is expected
        // back through showWebView.
        requireView().findViewById<ImageButton>(R.id.btnConPaymentUpdateCard).setOnClickListener {
            homeActivity.presenter.showProgress()
            val connectedPaymentSession = getString(R.string.ApiCall_connected_payment_session)
            presenter.getConnectedPaymentUrl(connectedPaymentSession, authToken)
        }

        // Lets the root view take focus once the view is built.
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    /**
     * Reveals the hidden summary layout, formats the last four digits and expiry date into string
     * resources, retitles the page, and only then hides progress.
     */
    override fun showCardSummary(response: ConnectedPaymentTokenDetailsResponse) {
        requireView().findViewById<LinearLayout>(R.id.layoutCardSummaryConnectedPayment).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvCardSummaryEnding).text = getString(R.string.ending_with_field, response.result.accountNumberLastFour)
        requireView().findViewById<TextView>(R.id.tvCardSummaryExpDate).text = getString(R.string.exp_date_field, response.result.expirationDate)
        requireView().findViewById<TextView>(R.id.tvConnectedPaymentFragmentTitle).setText(R.string.card_summary_title)

        homeActivity.presenter.dismissProgress()
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()

        val engine = Engine()
        engine.showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        val engine = Engine()
        engine.showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    /**
     * The URL travels in the new fragment's arguments under the key urlCC; progress is not
     * dismissed here.
     */
    override fun showWebView(url: String) {
        val webView = WebPaymentFragment()
        val bundle = Bundle()
        bundle.putString("urlCC", url)
        webView.arguments = bundle
        homeActivity.presenter.openFragment(webView, AppConstants.TAG_MANAGE_PAYMENT)
    }

    /**
     * Stored login data is cleared before anything else, and an empty message logs the user out
     * without showing a dialog.
     */
    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        val engine = Engine()
        engine.clearDataAfterLogOut(mySharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, activity!!, true)
        }
    }
}
