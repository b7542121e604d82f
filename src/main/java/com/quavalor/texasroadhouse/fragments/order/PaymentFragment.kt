/*
 * Runs the order payment screen: it shows the basket total, lets the user pick a tip, and offers a
 * stored card, a new card or paying at the restaurant, then submits the order through
 * GuestOrderPresenter. On resume it asks the presenter whether the site uses connected payment.
 * The view callbacks then chain onward: onConnectedPayment requests site settings and applies
 * guest mode, and onSuccessCompanySettings decides which options show and loads either
 * connected-card details or the customer's saved payments. The choice lives in mAccountID,
 * mChoosenPaymentMethod, mChoosenPaymentMethodType and selectedTipAmount, which confirmOrder
 * reads. The success callbacks wipe the basket and pop the order screens before opening
 * ThankYouFragment.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.mobilepay.ManageConnectedPaymentFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.ManagePaymentFragment
import com.quavalor.texasroadhouse.model.CheckGiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.CustomerPaymentInfoRegular
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.GuestOrderPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

import kotlinx.android.synthetic.main.fragment_order_payment.*

import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the single click and focus listener for its own widgets, so
 * onClick and onFocusChange dispatch on the view id.
 */
class PaymentFragment : BaseFragment(), GuestOrderPresenter.GuestOrderView, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set in onAttach and used everywhere else, so the host must be a MainActivity; otherwise the
     * cast throws when the fragment attaches.
     */
    private lateinit var homeActivity: MainActivity

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Absolute tip in currency, not a percentage, because updateTipAmount converts percentages
     * before storing. confirmOrder sends it only while the tip layout is visible.
     */
    private var selectedTipAmount = 0.0
    /**
     * Left uninitialized when onCreate bails out for a missing API service, which is why onPause
     * checks isInitialized.
     */
    private lateinit var presenter: GuestOrderPresenter

    //connected payment
    private var mIsConnectedPayment: Boolean? = false
    /**
     * Account sent with the order. It is filled from the guest's customer id, the stored customer
     * id or the first saved payment, and cleared for guests who pay at the site.
     */
    private var mAccountID = ""
    /**
     * Card method type sent with the order; -1 until a card source has been loaded.
     */
    private var mChoosenPaymentMethodType = -1
    /**
     * Payment choice sent with the order: 1 for a connected-payment or guest card, 0 for a regular
     * saved card, AppConstants.PAY_AT_SITE for paying at the restaurant, and -1 until the user
     * picks one.
     */
    private var mChoosenPaymentMethod = -1
    private var paymentInfoConnectedPayment: ConnectedPaymentTokenDetailsResponse? = null
    private var paymentInfoRegular: CustomerPaymentInfoRegular? = null
    private var siteDetail: SiteDetailResponse? = null
    /**
     * Doubles as a guard: while it is non-null, a promise-time dialog is already showing and
     * showMsgDialogPaymentInfo ignores new requests.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, while onResume starts a new connected-payment check, so each return
        // to the screen refetches the payment setup.
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        // Starts the callback chain that decides which payment options are visible; until it
        // completes, the confirm button stays disabled from onViewCreated.
        checkForConnectedPayment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Field injection must run before anything reads sharedPreferences, which includes the
        // callbacks triggered from onResume.
        homeActivity.app?.myComponent?.inject(this)

        val nsrApiService = homeActivity.app?.myComponent?.getNSRApiService()

        if (nsrApiService == null) {
            // Without the API service no presenter can be built, so the app restarts and the rest
            // of setup is skipped.
            homeActivity.restartApp()
            return
        }

        arguments?.let {
            // Optional site data; when present, onViewCreated fills the contact block from it.
            siteDetail = it.getParcelable("siteAddressData")
        }

        presenter = GuestOrderPresenter(this, nsrApiService)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Confirming stays impossible until the user picks a payment option, which calls
        // enableButton.
        disableButton()
        OrderHelper.setupToolbar(homeActivity, view, getString(R.string.payment), false)
        setFonts()
        // Explains the order-total limit, using the default maximum formatted without cents.
        tvPaymentInfo.text = getString(R.string.PaymentOver, OrderHelper.priceNoCent(AppConstants.MaxOrderTotalAmountDefault))
        tvTotalAmount.text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)
        tvTotalAmount2.text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)
        tvTipAmount.text = OrderHelper.priceFormat(0.0)
        tvBilledAmount.text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)
        // Preset tip labels are computed from the subtotal, not the total, matching what
        // updateTipAmount charges. For example, a 40.00 subtotal shows 6.00, 7.20 and 8.00.
        btn15Money.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount * 0.15)
        btn18Money.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount * 0.18)
        btn20Money.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount * 0.20)

        setListeners()
        if (siteDetail != null) {
            updateContactInfo()
        }
        softKeyTrigger.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (softKeyTrigger.text.toString().isNotEmpty()) {
                    try {
                        updateTipAmount(softKeyTrigger.text.toString().toDouble(), false)
                        return
                    } catch (ex: java.lang.Exception) {

                    }
                }
                updateTipAmount(0.0, false)
            }

        })
    }

    private
    fun setFonts() {
        // One local is reassigned for each widget, and each styling call targets only the view it
        // currently holds.
        var tvFont = tvTotalLabel
        AppFont.setFontTypeBold(tvFont, 15, "FFFFFF", AppFont.UniversLTPro65Bold)
        tvFont = tvTotalAmount
        AppFont.setFontTypeBold(tvFont, 40, "FFFFFF", AppFont.UniversLTPro65Bold)
        tvFont = tvPaymentBy
        AppFont.setFontTypeBold(tvFont, 15, "FFFFFF", AppFont.UniversLTPro65Bold)
        tvFont = tvCard
        AppFont.setFontTypeBold(tvFont, 20, "222222", AppFont.UniversLTPro65Bold)
        tvFont = tvNewCard
        AppFont.setFontTypeBold(tvFont, 20, "222222", AppFont.UniversLTPro65Bold)
        tvFont = txtConfirmButton
        AppFont.setFontTypeBold(tvFont, 20, "222222", AppFont.UniversLTPro65Bold)
        tvFont = tvWithGC
        AppFont.setFontTypeBold(tvFont, 20, "222222", AppFont.UniversLTPro65Bold)
        tvFont = tvPayAtRestaurant
        AppFont.setFontTypeBold(tvFont, 20, "222222", AppFont.UniversLTPro65Bold)
        tvFont = tvPaymentInfo
        AppFont.setFontTypeRegular(tvFont, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        tvFont = tvGuestInfo
        AppFont.setFontTypeRegular(tvFont, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        tvFont = tvTotalLabel2
        AppFont.setFontTypeRegular(tvFont, 18, "FFFFFF", AppFont.UniversLTPro55Roman)
        tvFont = tvTotalAmount2
        AppFont.setFontTypeBold(tvFont, 18, "FFFFFF", AppFont.UniversLTPro65Bold)
        tvFont = tvTipLabel
        AppFont.setFontTypeRegular(tvFont, 18, "FFFFFF", AppFont.UniversLTPro55Roman)
        tvFont = tvTipAmount
        AppFont.setFontTypeBold(tvFont, 18, "FFFFFF", AppFont.UniversLTPro65Bold)
        tvFont = tvBilledLabel
        AppFont.setFontTypeRegular(tvFont, 18, "FFFFFF", AppFont.UniversLTPro55Roman)
        tvFont = tvBilledAmount
        AppFont.setFontTypeBold(tvFont, 30, "FFFFFF", AppFont.UniversLTPro65Bold)
        tvFont = text_adjusttip
        AppFont.setFontTypeBold(tvFont, 18, "FFFFFF", AppFont.UniversLTPro65Bold)
        tvFont = btnTextOrderAction
        AppFont.setFontTypeRegular(tvFont, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        // The font calls above only style text; this line also sets the confirm-hint label's text.
        tvFont.setText(getString(R.string.txtConfirmInfoText))

        AppFont.setAdjustTipFont(text_adjusttip)
        AppFont.setPercentageFont(btn15Percentage, "cccccc")
        AppFont.setPercentageFont(btn18Percentage, "cccccc")
        AppFont.setPercentageFont(btn20Percentage, "cccccc")
        AppFont.setPercentageFont(btnOtherText, "cccccc")
        AppFont.setMoneyTipFont(btn15Money, "222222")
        AppFont.setMoneyTipFont(btn18Money, "222222")
        AppFont.setMoneyTipFont(btn20Money, "222222")
    }

    private
    fun setListeners() {
        existing_payment.setOnClickListener(this)
        new_payment.setOnClickListener(this)
        pay_at_restaurant.setOnClickListener(this)
        btn15.setOnClickListener(this)
        btn18.setOnClickListener(this)
        btn20.setOnClickListener(this)
        softKeyTrigger.setOnClickListener(this)
        softKeyTrigger.setOnFocusChangeListener(this)
        focusCatcher.setOnFocusChangeListener(this)
        relConfirm.setOnClickListener(this)
    }

    private
    fun updateContactInfo() {
        try {
            // Each missing site part becomes an empty string, so formatting never receives null.
            val storeName = siteDetail?.site?.siteName ?: ""
            val addressLine1 = siteDetail?.site?.addressLine1 ?: ""
            val addressLine2 = siteDetail?.site?.addressLine2 ?: ""
            val city = siteDetail?.site?.city ?: ""
            val state = siteDetail?.site?.state ?: ""
            val postal = siteDetail?.site?.postal ?: ""
            val voicePhone = siteDetail?.site?.voicePhone ?: ""
            // Chooses the template with the second address line only when that line has text;
            // otherwise it uses the shorter template without it.
            if (addressLine2.isNotEmpty() && tv_contact_info != null) {
                tv_contact_info.text = getString(R.string.ContactInfo, storeName, addressLine1, addressLine2, city, state, postal, voicePhone)
            } else if (tv_contact_info != null) {
                tv_contact_info.text = getString(R.string.ContactInfoAdd, storeName, addressLine1, city, state, postal, voicePhone)
            }
            AppFont.setFontTypeBold(tv_contact_info, 14, "FFFFFF", AppFont.UniversLTPro65Bold)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTipAmount(tipAmount: Double, tipInPercent: Boolean) {
        val totalAmountDefault = OrderBasket(homeActivity).totalAmount
        var newTotal = totalAmountDefault
        val newTip = if (tipInPercent) tipAmount * OrderBasket(homeActivity).subTotalAmount else tipAmount
        newTotal += newTip
        selectedTipAmount = newTip
        // The plain total label always shows the basket total without the tip; only the tip and
        // billed labels change.
        tvTotalAmount2.text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)
        tvTipAmount.text = OrderHelper.priceFormat(newTip)
        tvBilledAmount.text = OrderHelper.priceFormat(newTotal)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn15 -> {
                btn15Clicked()
            }
            R.id.btn18 -> {
                btn18Clicked()
            }
            R.id.btn20 -> {
                btn20Clicked()
            }
            R.id.softKeyTrigger -> {
                // Clicks and focus gains on the custom-tip field both route here with true, so
                // either one resets the tip and highlights the Other button.
                handleSoftKeyTrigger(true)
            }
            R.id.pay_at_restaurant -> {
                handlePayAtRestaurant()
            }
            R.id.relConfirm -> {
                confirmPayment()
            }
            R.id.new_payment -> {
                handleNewPayment()
            }
            R.id.existing_payment -> {
                handleExistingPayment()
            }
        }
    }

    //region SoftKeyboard support
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.focusCatcher -> {
                if (hasFocus) {
                    // Focus moving to this hidden catcher is how a preset tip button dismisses the
                    // keyboard.
                    Engine().hideSoftKeyboard(homeActivity)
                }
            }
            R.id.softKeyTrigger -> {
                handleSoftKeyTrigger(hasFocus)
            }
        }
    }

    private
    fun handleSoftKeyTrigger(hasFocus: Boolean) {
        if (hasFocus) {
            // Clearing the text also fires the field's TextWatcher, which sets a 0.0 tip before
            // the explicit call below does the same.
            softKeyTrigger.text = null
            btnOther.setBackgroundColor(Color.parseColor("#F1B332"))
            btnOtherText.setTextColor(Color.parseColor("#222222"))
            btn15.setBackgroundColor(Color.parseColor("#000000"))
            btn15Percentage.setTextColor(Color.parseColor("#cccccc"))
            btn15Money.setTextColor(Color.parseColor("#cccccc"))
            btn18.setBackgroundColor(Color.parseColor("#000000"))
            btn18Percentage.setTextColor(Color.parseColor("#cccccc"))
            btn18Money.setTextColor(Color.parseColor("#cccccc"))
            btn20.setBackgroundColor(Color.parseColor("#000000"))
            btn20Percentage.setTextColor(Color.parseColor("#cccccc"))
            btn20Money.setTextColor(Color.parseColor("#cccccc"))
            updateTipAmount(0.0, false)
        }
    }

    private
    fun btn15Clicked() {
        // Pulling focus to the catcher takes it from the custom field; that field's handler
        // ignores a loss of focus, and the catcher's handler hides the keyboard.
        focusCatcher.requestFocus()
        btn15.setBackgroundColor(Color.parseColor("#F1B332"))
        btn15Percentage.setTextColor(Color.parseColor("#222222"))
        btn15Money.setTextColor(Color.parseColor("#222222"))
        btn18.setBackgroundColor(Color.parseColor("#000000"))
        btn18Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn18Money.setTextColor(Color.parseColor("#cccccc"))
        btn20.setBackgroundColor(Color.parseColor("#000000"))
        btn20Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn20Money.setTextColor(Color.parseColor("#cccccc"))
        btnOther.setBackgroundColor(Color.parseColor("#000000"))
        btnOtherText.setTextColor(Color.parseColor("#cccccc"))
        // Passed as a fraction with tipInPercent true, so updateTipAmount multiplies it by the
        // subtotal.
        updateTipAmount(0.15, true)
    }

    private
    fun btn18Clicked() {
        focusCatcher.requestFocus()
        btn18.setBackgroundColor(Color.parseColor("#F1B332"))
        btn18Percentage.setTextColor(Color.parseColor("#222222"))
        btn18Money.setTextColor(Color.parseColor("#222222"))
        btn15.setBackgroundColor(Color.parseColor("#000000"))
        btn15Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn15Money.setTextColor(Color.parseColor("#cccccc"))
        btn20.setBackgroundColor(Color.parseColor("#000000"))
        btn20Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn20Money.setTextColor(Color.parseColor("#cccccc"))
        btnOther.setBackgroundColor(Color.parseColor("#000000"))
        btnOtherText.setTextColor(Color.parseColor("#cccccc"))
        // Same as the 15% path but at 0.18 of the subtotal.
        updateTipAmount(0.18, true)
    }

    private
    fun btn20Clicked() {
        focusCatcher.requestFocus()
        btn20.setBackgroundColor(Color.parseColor("#F1B332"))
        btn20Percentage.setTextColor(Color.parseColor("#222222"))
        btn20Money.setTextColor(Color.parseColor("#222222"))
        btn15.setBackgroundColor(Color.parseColor("#000000"))
        btn15Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn15Money.setTextColor(Color.parseColor("#cccccc"))
        btn18.setBackgroundColor(Color.parseColor("#000000"))
        btn18Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn18Money.setTextColor(Color.parseColor("#cccccc"))
        btnOther.setBackgroundColor(Color.parseColor("#000000"))
        btnOtherText.setTextColor(Color.parseColor("#cccccc"))
        // Same as the 15% path but at 0.20 of the subtotal.
        updateTipAmount(0.20, true)
    }

    private
    /**
     * Only resets the four tip buttons to their unselected colours; it does not change any amounts
     * or selectedTipAmount.
     */
    fun setDefaultTip() {
        btn15.setBackgroundColor(Color.parseColor("#000000"))
        btn15Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn15Money.setTextColor(Color.parseColor("#cccccc"))
        btn18.setBackgroundColor(Color.parseColor("#000000"))
        btn18Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn18Money.setTextColor(Color.parseColor("#cccccc"))
        btn20.setBackgroundColor(Color.parseColor("#000000"))
        btn20Percentage.setTextColor(Color.parseColor("#cccccc"))
        btn20Money.setTextColor(Color.parseColor("#cccccc"))
        btnOther.setBackgroundColor(Color.parseColor("#000000"))
        btnOtherText.setTextColor(Color.parseColor("#cccccc"))
    }
    //endregion

    override fun showRetryError(requestType: Int) {
        // Each error callback first dismisses the progress shown before the request.
        homeActivity.presenter.dismissProgress()
        Engine().showTryAgainDialog(homeActivity, requestType)
    }

    override
    fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        if (error.isNotEmpty()) {
            // This exact server message is replaced with a localized capacity text; any other
            // non-empty message is shown as it came. An empty message shows no dialog.
            if (error == "Order capacity exceeded") {
                Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.OrderCapacityError), homeActivity)
            } else {
                Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
            }
        }
        // Confirming is blocked again after an error until the user picks a payment option again.
        disableButton()
    }

    override
    fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
        disableButton()
    }

    override
    fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        // Stored login data is cleared before the dialog is shown, even when the message is empty
        // and no dialog appears.
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, homeActivity, true)
        }
    }

    override
    fun onSuccessSubmitOrder() {

    }

    override
    /**
     * Resets the shared basket state, then either shows the next promise time or goes straight to
     * the thank-you screen. In the first case the dialog's OK button calls thankYou.
     */
    fun clearBasket(resultCode: Int) {
        Engine().clearBasket()
        Engine().basketSiteId = ""
        OrderBasket(homeActivity).orderID = null
        OrderBasket(homeActivity).totalAmount = 0.0
        OrderBasket(homeActivity).taxAmount = 0.0
        OrderBasket(homeActivity).subTotalAmount = 0.0
        homeActivity.presenter.dismissProgress()
        if (resultCode ==GuestOrderPresenter.NEW_PROMISE_TIME) {
            var msg = getString(R.string.NextPromiseTime, OrderHelper.getNextAvailableTime(
                    Engine.nextPromiseTime))
            showMsgDialogPaymentInfo(getString(R.string.app_name), msg)
        }else{
            thankYou()
        }
    }

    override
    /**
     * Identical to clearBasket, including the promise-time branch; receiptID is not used.
     */
    fun onSuccessPayment(receiptID: Int?, resultCode : Int) {
        Engine().clearBasket()
        Engine().basketSiteId = ""
        OrderBasket(homeActivity).orderID = null
        OrderBasket(homeActivity).totalAmount = 0.0
        OrderBasket(homeActivity).taxAmount = 0.0
        OrderBasket(homeActivity).subTotalAmount = 0.0
        homeActivity.presenter.dismissProgress()
        if (resultCode ==GuestOrderPresenter.NEW_PROMISE_TIME) {
            var msg = getString(R.string.NextPromiseTime, OrderHelper.getNextAvailableTime(
                    Engine.nextPromiseTime))
            showMsgDialogPaymentInfo(getString(R.string.app_name), msg)
        }else{
            thankYou()
        }
    }

    override fun enableButton() {
        Engine().setEnableRel(relConfirm, true)
    }

    override fun disableButton() {
        Engine().setEnableRel(relConfirm, false)
    }

    /**
     * Entry point for submitting: it needs a non-empty basket tied to a site and an order id,
     * otherwise it shows a message and sends nothing.
     */
    fun confirmOrder() {
        if (OrderBasket(homeActivity).count == 0 ||
                Engine().basketSiteId.isEmpty()) {
            Engine().showMsgDialog("", getString(R.string.InvalidBasketMsg), homeActivity)
            return
        }

        if (OrderBasket(homeActivity).orderID == null) {
            Engine().showMsgDialog("", getString(R.string.INVALID_ORDER_ID), homeActivity)
            return
        }

        homeActivity.presenter.showProgress()
        // A tip counts only while the tip layout is visible. Paying at the restaurant hides it, so
        // the tip sent is 0.0 even if one was picked earlier.
        val totalTip = if (layoutTip.visibility == View.VISIBLE) {
            selectedTipAmount
        } else {
            0.0
        }

        // The order id was checked for null above; the auth token is read with !!, so it must be
        // stored by the time the user confirms.
        presenter.confirmOrder(
                Engine().getAuthToken(sharedPreferences)!!,
                OrderBasket(homeActivity).orderID!!,
                mAccountID, mChoosenPaymentMethod,
                mChoosenPaymentMethodType,  Engine.tempFavoriteName, totalTip)
    }

    private
    fun thankYou() {
        // Clears the pending navigation target before the back stack is unwound.
        Engine.openNextPage = null
        // Pops the ordering, manage-payment and guest-mode entries inclusively, opens the
        // thank-you page under TAG_PAYMENT_CONFIRMATION, then pops the checkout entry.
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER, POP_BACK_STACK_INCLUSIVE)
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_MANAGE_PAYMENT, POP_BACK_STACK_INCLUSIVE)
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_GUEST_MODE, POP_BACK_STACK_INCLUSIVE)
        val thankYouFragment = ThankYouFragment()
        homeActivity.presenter.openFragment(thankYouFragment, AppConstants.TAG_PAYMENT_CONFIRMATION)
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER_CHECKOUT, POP_BACK_STACK_INCLUSIVE)
    }

    private
    fun showInputCvvDialog() {
        // Builds a title-less custom dialog that cannot be dismissed by back or outside taps
        // (setCancelable(false) below), so Close or Enter are the only exits.
        val builder = Dialog(homeActivity)
        builder.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view: View = homeActivity.layoutInflater.inflate(R.layout.input_cvv_dialog, null)

        val cvvField = view.findViewById<EditText>(R.id.edit_cvv)
        val btnEnter = view.findViewById<ImageView>(R.id.btn_enter)
        val btnClose = view.findViewById<ImageView>(R.id.btn_close)
        val warningAboutCVVTextView = view.findViewById<TextView>(R.id.text_aboutcvv)
        cvvField.text = null
        // Enter starts disabled and at half opacity; the watcher below switches both together.
        btnEnter.isEnabled = false
        btnEnter.alpha = 0.5f
        AppFont.setCVVDescFont(warningAboutCVVTextView)
        AppFont.setCVVFieldFont(cvvField)
        // enter is only active once a CVV has been typed
        cvvField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace alone does not count as a CVV, because the text is trimmed before the
                // check.
                val hasCvv = cvvField.text.toString().trim().isNotEmpty()
                btnEnter.isEnabled = hasCvv
                btnEnter.alpha = if (hasCvv) 1.0f else 0.5f
            }
        })

        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Engine().hideSoftKeyboard(homeActivity)
                // Closing only dismisses the dialog; no order is sent.
                builder.dismiss()
            }
        })

        btnEnter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Engine().hideSoftKeyboard(homeActivity)
                builder.dismiss()
                //handle payment with CVV
                val tempPayment = Engine().connectedPayment
                if(tempPayment != null) {
                    tempPayment.result.cvvCode = cvvField.text.toString().trim()
                    Engine().connectedPayment = tempPayment
                }
                confirmOrder()
            }
        })
        builder.setCancelable(false)
        builder.setContentView(view)
        builder.show()

        // Focus is requested after show so the user can type the CVV right away.
        cvvField.requestFocus()
    }

    private fun showMsgDialogPaymentInfo(title: String, msg: String) {
        try {
            // Only one promise-time dialog can exist; later calls while one is open do nothing.
            if(alertDialogBuilder == null) {
                alertDialogBuilder = AlertDialog.Builder(homeActivity)
                alertDialogBuilder?.let { alert ->
                    alert.setMessage(msg)
                            .setCancelable(false)
                            .setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    // The guard is reset before thankYou so a later call can show
                                    // a new dialog.
                                    alertDialogBuilder = null
                                    dialog.cancel()
                                    thankYou()
                                }
                            })

                    val alertDialog = alert.create()
                    // An empty title leaves the dialog without a title.
                    if (title != "") {
                        alertDialog.setTitle(title)
                    }
                    alertDialog.show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //region Connected Payment

    override fun onConnectedPayment(isConnectedPayment: Boolean) {
        val guestInfo = Engine().guestInfo
        // The flag is stored both here and globally on Engine, so other screens can read it.
        mIsConnectedPayment = isConnectedPayment
        Engine.isLocationConnectedPayment = isConnectedPayment
        homeActivity.presenter.dismissProgress()
        // Settings are fetched for signed-in users and for every connected-payment site; a guest
        // at a regular site skips them and relies on handleGuestMode alone.
        if (guestInfo == null || mIsConnectedPayment == true)
            getAllowedPayment()
        // Runs at once, before the settings response arrives, so for connected-payment sites
        // onSuccessCompanySettings may later override visibility set here.
        handleGuestMode()
    }

    override fun onFailureCheckBalance(response: CheckGiftCardBalanceResponse) {

    }

    override fun onSuccessCheckBalance(response: CheckGiftCardBalanceResponse) {

    }

    override fun onSuccessCompanySettings(result: HashMap<String, String>) {
        // Only "pickup" and "online" are handled specially, ignoring case. A missing, empty or
        // other value shows both new-card and pay-at-restaurant options.
        val allowedPayment : String? = result["AllowedPaymentLocations"]
        var reload = true
        if(allowedPayment != null && allowedPayment.isNotEmpty()) {
            if(allowedPayment.equals("pickup", ignoreCase = true)) {
                Engine.locationSupportPayWithCC = false
                new_payment.visibility = View.GONE
                existing_payment.visibility = View.GONE
                pay_at_restaurant.visibility = View.VISIBLE
                // Pickup-only sites have no card option, so no card details are loaded and the
                // progress is dismissed below.
                reload = false
            }else if(allowedPayment.equals("online", ignoreCase = true)){
                new_payment.visibility = View.VISIBLE
                Engine.locationSupportPayWithCC = true
                pay_at_restaurant.visibility = View.GONE
            }else{
                Engine.locationSupportPayWithCC = true
                new_payment.visibility = View.VISIBLE
                pay_at_restaurant.visibility = View.VISIBLE
            }
        }else {
            Engine.locationSupportPayWithCC = true
            new_payment.visibility = View.VISIBLE
            pay_at_restaurant.visibility = View.VISIBLE
        }

        if(mIsConnectedPayment!!) {
            // Connected-payment guests always get pay-at-restaurant, even when the site setting
            // was "online".
            if(Engine().guestInfo != null) pay_at_restaurant.visibility = View.VISIBLE

            // For every value other than "pickup", loads card details: connected-payment token
            // details, or the customer's saved payments at a regular site.
            if(reload) {
                getConnectedPaymentDetails()
            }else {
                homeActivity.presenter.dismissProgress()
            }
        }else{
            if(reload) {
                getCustomerPayments()
            }else {
                homeActivity.presenter.dismissProgress()
            }
        }
    }

    private
    /**
     * Only applies to guests. Connected-payment guests only get the email line here; at regular
     * sites the guest's own payment record preselects either their card or pay-at-restaurant.
     */
    fun handleGuestMode() {
        val guestInfo = Engine().guestInfo
        if(guestInfo != null) {
            tvGuestInfo.text = getString(R.string.PaymentGuestInfo, guestInfo.customerInfo?.eMail)
            if(!mIsConnectedPayment!!) {
                new_payment.visibility = View.GONE
                if (guestInfo.paymentMethod == AppConstants.PAY_SECURE_CC) {
                    val expDate = guestInfo.paymentExpireDate
                    // Adds " | EXP: " plus the date only when the date has text; expDate is read
                    // with !!, so a null date throws here.
                    val expDateString = if (expDate?.isNotEmpty()!!) " | EXP: " + expDate else ""
                    // Takes the last four characters of the guest's card number for display.
                    val last4Digits = guestInfo.paymentCardNumber?.substring(guestInfo.paymentCardNumber!!.length - 4)
                    val paymentGuestInfo = OrderHelper.getMethodTypeName(guestInfo.paymentType!!).uppercase(Locale.getDefault()) +
                            " " + last4Digits + expDateString
                    tvCard.text = paymentGuestInfo
                    mAccountID = guestInfo.customerInfo?.customerId!!
                    mChoosenPaymentMethod = 1
                    mChoosenPaymentMethodType = guestInfo.paymentType!!
                    existing_payment.visibility = View.VISIBLE
                    pay_at_restaurant.visibility = View.GONE
                    // Simulated clicks run the normal selection handlers, which enable confirm and
                    // set the tip layout as if the user had tapped.
                    existing_payment.performClick()
                } else {
                    existing_payment.visibility = View.GONE
                    pay_at_restaurant.visibility = View.VISIBLE
                    mAccountID = ""
                    mChoosenPaymentMethod = AppConstants.PAY_AT_SITE
                    mChoosenPaymentMethodType = 0
                    // The guest had no secure card, so pay-at-restaurant is preselected with an
                    // empty account and method type 0.
                    pay_at_restaurant.performClick()
                }
            }
        }
    }

    private
    fun checkForConnectedPayment() {
        // Skips the request when the fragment is no longer attached, since getString and the UI
        // callbacks need it.
        if (!isAdded) {
            return
        }

        // Offline, nothing is requested and no progress is shown, so the options stay as the
        // layout defines them.
        if (Engine().isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            // The site id is stored as a string and parsed to an int for the request.
            presenter.getConnectedPayment(getString(R.string.ApiV2Url) + getString(R.string.ApiCall_LocationRestaurants), Integer.parseInt(Engine().siteId))
        }
    }

    private
    fun getAllowedPayment() {
        if (Engine().isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            presenter.getSiteSettings()
        }
    }

    private
    fun getConnectedPaymentDetails() {
        // A missing auth token is sent as an empty string here, unlike the other calls that use
        // !!.
        val authToken = Engine().getAuthToken(sharedPreferences) ?: ""
        val url = getString(R.string.ApiCall_connected_payment_token_details)
        presenter.connectedPaymentCCDetails(url, authToken)
    }

    private fun getCustomerPayments() {
        val customerID = Engine().getStringData(sharedPreferences, AppConstants.CUSTOMER_ID)
        homeActivity.presenter.showProgress()
        // Path is the customers segment, "/", the stored customer id, then the payments-info
        // segment.
        presenter.getCustomerPaymentInfo(getString(R.string.ApiCall_customers) + "/" + customerID + getString(R.string.ApiCall_PaymentsInfo))
    }

    /**
     * Stores the connected-payment card and shows it; the issuer name is uppercased, or left blank
     * when the response has none.
     */
    override fun onSuccessCCDetail(result: ConnectedPaymentTokenDetailsResponse) {
        paymentInfoConnectedPayment = result
        val cardType = result.result.cardType

        if (cardType?.name != null) {
            tvCard.text = getString(R.string.cardIssuer, cardType.name?.uppercase(Locale.getDefault()), result.result.accountNumberLastFour, result.result.expirationDate)
        } else {
            tvCard.text = getString(R.string.cardIssuer, "", result.result.accountNumberLastFour, result.result.expirationDate)
        }

        val guestInfo = Engine().guestInfo
        if(guestInfo != null) {
            // Guests are charged to the guest customer id; signed-in users are charged to the
            // customer id stored in preferences.
            mAccountID = guestInfo.customerInfo?.customerId!!
        }else {
            mAccountID = Engine().getStringData(sharedPreferences, AppConstants.CUSTOMER_ID)!!
        }
        // The presenter derives the method type from the token details.
        mChoosenPaymentMethodType = presenter.getPaymentMethodType(result)
        homeActivity.presenter.dismissProgress()
        new_payment.visibility = if(guestInfo != null) View.GONE else View.VISIBLE
        existing_payment.visibility = View.VISIBLE
        // The card row is now visible, but confirming still needs the user to select it.
        disableButton()
    }

    override fun onSuccessCustomerPaymentInfo(response: CustomerPaymentInfoRegular) {
        homeActivity.presenter.dismissProgress()

        // A null list hides the stored-card row. An empty list changes nothing, so the row keeps
        // its previous visibility.
        if (response.payments != null) {
            if (!response.payments.isEmpty()) {
                paymentInfoRegular = response
                existing_payment.visibility = View.VISIBLE
                disableButton()
                // Only the first saved payment is offered.
                val paymentMethod = response.payments[0]
                val maskedAccountNumber = OrderHelper.getMethodTypeName(paymentMethod.methodType).uppercase(Locale.getDefault()) +
                        " " + paymentMethod.maskedAccountNumber.substring(paymentMethod.maskedAccountNumber.length - 4)
                // Expiration is converted from "yyyy-MM-dd" to "MM/yyyy" and appended only when
                // the converted text is non-empty.
                val date = OrderHelper.convertDate(paymentMethod.expirationDate, "yyyy-MM-dd", "MM/yyyy")
                tvCard.text = maskedAccountNumber + if (date.isNotEmpty()) " | EXP: " + date else ""
                mAccountID = paymentMethod.accountId
                mChoosenPaymentMethodType = paymentMethod.methodType
            }
        } else {
            existing_payment.visibility = View.GONE
            disableButton()
        }
    }

    private
    fun handleNewPayment() {
        Engine().hideSoftKeyboard(homeActivity)
        // Connected guests get a hosted session page, connected signed-in users the
        // connected-payment manager, and regular sites the regular payment manager.
        if (mIsConnectedPayment!!) {
            if (Engine().guestInfo != null) {
                getConnectedPaymentSession()
            }else{
                val manageConnectedPaymentFragment = ManageConnectedPaymentFragment()
                homeActivity.presenter.openFragment(manageConnectedPaymentFragment, AppConstants.TAG_MANAGE_CONNECTED_PAYMENT)
            }
        } else {
            val manageRegularPaymentFragment = ManagePaymentFragment()
            homeActivity.presenter.openFragment(manageRegularPaymentFragment, AppConstants.TAG_MANAGE_PAYMENT)
        }
    }

    private
    fun getConnectedPaymentSession() {
        homeActivity.presenter.showProgress()
        val url = getString(R.string.ApiCall_connected_payment_session)
        // Reads the auth token with !!, so a token must be stored before a guest can open the
        // session page.
        presenter.getCPSession(url, Engine().getAuthToken(sharedPreferences)!!)
    }

    override fun showWebView(response: ConnectedPaymentSessionResponse) {
        val bundle = Bundle()
        val webPaymentFragment = WebPaymentFragment()
        // The session URL is handed to WebPaymentFragment under the "urlCC" key.
        bundle.putString("urlCC", response.url)
        webPaymentFragment.arguments = bundle
        // Guests open the web page under the connected-payment tag and signed-in users under the
        // manage-payment tag, which thankYou pops.
        if (Engine().guestInfo != null) {
            homeActivity.presenter.openFragment(webPaymentFragment, AppConstants.TAG_MANAGE_CONNECTED_PAYMENT)
        } else {
            homeActivity.presenter.openFragment(webPaymentFragment, AppConstants.TAG_MANAGE_PAYMENT)
        }
    }

    private
    fun handleExistingPayment() {
        Engine().hideSoftKeyboard(homeActivity)
        enableButton()
        iv_tick_cc.visibility = View.VISIBLE
        iv_tick_pay.visibility = View.INVISIBLE
        // Connected-payment and guest cards are sent as method 1, regular saved cards as 0.
        mChoosenPaymentMethod = if(mIsConnectedPayment!! || Engine().guestInfo != null) 1 else 0
        // Card payments show the tip selector and reset its buttons; paying at the restaurant
        // hides it, and confirmOrder then sends no tip.
        showTipLayout(true)
    }

    private
    fun handlePayAtRestaurant() {
        Engine().hideSoftKeyboard(homeActivity)
        enableButton()
        iv_tick_cc.visibility = View.INVISIBLE
        iv_tick_pay.visibility = View.VISIBLE
        mChoosenPaymentMethod = AppConstants.PAY_AT_SITE
        showTipLayout(false)
    }

    private
    fun showTipLayout(enable: Boolean) {
        layoutTip.visibility = if (enable) View.VISIBLE else View.GONE
        layoutSimple.visibility = if (enable) View.GONE else View.VISIBLE
        setDefaultTip()
    }

    private
    fun confirmPayment() {
        if (Engine().isNetworkAvailable(homeActivity)) {
                // With neither a login nor guest info, no order is sent; the order screens are
                // popped so the user leaves checkout.
                if (!Engine().checkIfLogin(sharedPreferences) && Engine().guestInfo == null) {
                    homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER, POP_BACK_STACK_INCLUSIVE)
                    homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_MANAGE_PAYMENT, POP_BACK_STACK_INCLUSIVE)
                    homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER_CHECKOUT, POP_BACK_STACK_INCLUSIVE)
                } else {
                    //if connected payment as paying with existing card ask for CVV
                    if (mIsConnectedPayment!! && mChoosenPaymentMethod != AppConstants.PAY_AT_SITE) {
                        showInputCvvDialog()
                    }else {
                        confirmOrder()
                    }
                }

        } else {
            // Offline confirmations only show a connection message.
            Engine().showMsgDialog("", getString(R.string.alert_check_connection), homeActivity)
        }
    }

//endregion

}
