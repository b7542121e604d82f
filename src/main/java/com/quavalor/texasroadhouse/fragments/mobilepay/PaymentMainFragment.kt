/*
 * Screen where the user types or scans a bill code, sends it to the server and then opens a
 * payment or confirmation screen depending on the balance that comes back. onAttach captures the
 * host MainActivity first, because onCreate uses it to inject preferences and build the presenter.
 * The Enter button, or a return from CameraScannerActivity flagged through AppConstants, calls
 * presenter.sendCode. The presenter reports back through onSendCodeSuccess, showError,
 * showGenericError or unauthorized, and each of these dismisses the host's progress indicator. The
 * code in use travels between screens in AppConstants.scannedCode.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.PayCodeResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.mobilepay.PaymentMainPagePresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

class PaymentMainFragment : BaseFragment(), PaymentMainPagePresenter.PaymentMainPageView, View.OnClickListener {
    /**
     * Filled in onCreate by the component's inject call, and read for the auth token and for
     * clearing data on logout.
     */
    @Inject
    lateinit var mySharedPreferences: SharedPreferences
    /**
     * Assigned in onAttach and dereferenced by almost every callback, so nothing may use it before
     * attachment.
     */
    lateinit var homeActivity: MainActivity
    /**
     * Left uninitialized when onCreate finds no API service, which is why onPause and onDestroy
     * test isInitialized first.
     */
    lateinit var presenter: PaymentMainPagePresenter

    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.tvPayYourBillFragmentTitle))
        AppFont.setAskServerFont(requireView().findViewById(R.id.tvPayYourBillAskServerText))
        AppFont.setEnterCodeFont(requireView().findViewById(R.id.etPayYourBillEnterCode))

        // Codes are entered in upper case
        requireView().findViewById<EditText>(R.id.etPayYourBillEnterCode).filters +=
            InputFilter.AllCaps()
        // Keeps the Enter button enabled only while the field holds text. An empty field disables
        // it and any character enables it. The `!!` assumes the framework never passes a null
        // Editable.
        requireView().findViewById<EditText>(R.id.etPayYourBillEnterCode)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s!!.isEmpty()) {
                        Engine().setEnableButton(
                            requireView().findViewById<ImageButton>(R.id.btnEnterCode),
                            false
                        )
                    } else {
                        Engine().setEnableButton(
                            requireView().findViewById<ImageButton>(R.id.btnEnterCode),
                            true
                        )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
    }


    private fun setListeners() {
        (requireView().findViewById(R.id.btnEnterCode) as ImageButton).setOnClickListener(this)
        (requireView().findViewById(R.id.btnScanCode) as ImageButton).setOnClickListener(this)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        homeActivity = activity as MainActivity
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnScanCode -> {
                Engine().hideSoftKeyboard(homeActivity)
                // The scanner opens only when the permission check returns true on this tap.
                if (Engine().checkAndRequestPermissionsCamera(homeActivity)) {
                    openCamera()
                }
            }
            R.id.btnEnterCode -> {
                Engine().hideSoftKeyboard(homeActivity)
                homeActivity.presenter.showProgress()
                // The typed code is saved globally as well as sent, because getFragment later
                // reads AppConstants.scannedCode to pass it on as extraCode.
                AppConstants.scannedCode =
                    (requireView().findViewById(R.id.etPayYourBillEnterCode) as EditText).text.toString()
                val url = getString(R.string.ApiCall_receipts_code)
                val token = Engine().getAuthToken(mySharedPreferences)
                presenter.sendCode(
                    url,
                    token,
                    (requireView().findViewById(R.id.etPayYourBillEnterCode) as EditText).text.toString()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If app or its component is null, the safe calls skip injection and mySharedPreferences
        // stays uninitialized.
        homeActivity.app?.myComponent?.inject(this)
        val service = (homeActivity.app?.myComponent?.getNSRApiService())
        // Without a service the app is restarted and the method returns early, so no presenter is
        // built.
        if (service == null) {
            homeActivity.restartApp()
            return
        }
        presenter = PaymentMainPagePresenter(this, service)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_main, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized){
            presenter.onDestroy()
        }

    }

    override fun onPause() {
        super.onPause()
        // Pausing clears any progress indicator and tells the presenter to tear down, the same
        // call that onDestroy makes.
        homeActivity.presenter.dismissProgress()
        if (this::presenter.isInitialized){
            presenter.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        // Send the code returned by the camera scanner
        if (AppConstants.isFromCameraScanner) {
            if (AppConstants.scannedCode.isNotEmpty()) {
                homeActivity.presenter.showProgress()
                val url = getString(R.string.ApiCall_receipts_code)
                val token = Engine().getAuthToken(mySharedPreferences)
                presenter.sendCode(url, token, AppConstants.scannedCode)
            }
            AppConstants.isFromCameraScanner = false

        }
    }

    override fun onSendCodeSuccess(response: PayCodeResponse) {
        homeActivity.presenter.dismissProgress()

        // A zero balance opens PayConfirmationFragment with TAG_PAYMENT_CONFIRMATION. For example,
        // a balance of 12.40 opens PayBillFragment with TAG_PAY_YOUR_BILL instead. Both tests
        // compare against the same value.
        if (response.receipt.balance == 0.00 || response.receipt.balance == 0.0)
            homeActivity.presenter.openFragment(getFragment(PayConfirmationFragment(), response), AppConstants.TAG_PAYMENT_CONFIRMATION)
        else
            homeActivity.presenter.openFragment(getFragment(PayBillFragment(), response), AppConstants.TAG_PAY_YOUR_BILL)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setListeners()
        setFonts()
        // The field is empty when the view is first created, so the button starts disabled until
        // the watcher sees input.
        Engine().setEnableButton(requireView().findViewById<ImageButton>(R.id.btnEnterCode), false)
    }

    override fun openCamera() {
        startActivity(Intent(homeActivity, CameraScannerActivity::class.java))
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up),
            homeActivity
        )
    }

    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        // Login data is cleared on every unauthorized reply, and a dialog appears only when the
        // server supplied a message.
        Engine().clearDataAfterLogOut(mySharedPreferences)
        if(message.isNotEmpty()){
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, activity!!, true)
        }
    }

    /**
     * Builds the arguments that tell the target screen what to show, then returns the same
     * fragment instance it was given.
     */
    fun getFragment(fragment: BaseFragment, response: PayCodeResponse): BaseFragment {
        val mBundle = Bundle()
        // For a zero balance only the total already paid is passed on. For example, subtotal 20.00
        // and tax 1.50 give extraBalance 21.5 and isAlreadyPayed true. Otherwise the whole
        // response and the code are passed instead.
        if(response.receipt.balance == 0.0) {
            mBundle.putDouble("extraBalance", response.receipt.subtotal + response.receipt.tax)
            mBundle.putBoolean("isAlreadyPayed", true)
        }
        else {
            mBundle.putParcelable("extraReceipt", response)
            mBundle.putString("extraCode", AppConstants.scannedCode)
        }
        // Every screen opened from here is marked as not coming from an online order.
        mBundle.putBoolean("isFromOnlineOrder", false)
        fragment.arguments = mBundle
        return fragment
    }
}
