/*
 * Lets a user pay an online order with a gift card, or with a gift card plus a stored credit card,
 * after choosing a tip. onViewCreated fills the totals from OrderBasket and then takes one of two
 * paths: it restores an already checked gift card kept in Engine.giftCardInfo, or it shows the
 * card entry field. The Enter button sends the billed amount and the card number to
 * GiftCardPaymentPresenter, whose GiftCardView callbacks lock the screen into a reserved-balance
 * state and may load an existing card. From there the user confirms (through a CVV dialog for
 * connected combined payments) or cancels the reservation, and a successful payment clears the
 * basket and opens the thank-you screen. Shared state lives in Engine companion fields such as
 * tip, isNewPayment and giftCardInfo, so it survives a trip to a payment-management screen and
 * back.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.mobilepay.ManageConnectedPaymentFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.ManagePaymentFragment
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.CustomerPaymentInfoRegular
import com.quavalor.texasroadhouse.model.GiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.GiftCardPaymentPresenter
import com.quavalor.texasroadhouse.ui.order.GuestOrderPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.CUSTOMER_ID
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_GUEST_MODE
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_MANAGE_CONNECTED_PAYMENT
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_MANAGE_PAYMENT
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_ONLINE_ORDER
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_ONLINE_ORDER_CHECKOUT
import com.quavalor.texasroadhouse.utilis.AppConstants.Companion.TAG_PAYMENT_CONFIRMATION
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.ClearableEditText
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.Engine.Companion.giftCardInfo
import com.quavalor.texasroadhouse.utilis.Engine.Companion.isLocationConnectedPayment
import com.quavalor.texasroadhouse.utilis.Engine.Companion.locationSupportPayWithCC
import com.quavalor.texasroadhouse.utilis.Engine.Companion.isNewPayment
import com.quavalor.texasroadhouse.utilis.Engine.Companion.nextPromiseTime
import com.quavalor.texasroadhouse.utilis.Engine.Companion.openNextPage
import com.quavalor.texasroadhouse.utilis.Engine.Companion.payAtRestaurantChecked
import com.quavalor.texasroadhouse.utilis.Engine.Companion.tempFavoriteName
import com.quavalor.texasroadhouse.utilis.Engine.Companion.tip
import com.quavalor.texasroadhouse.utilis.OrderHelper

import kotlinx.android.synthetic.main.gift_card_order_payment.*

import java.util.Locale

import javax.inject.Inject

/**
 * Fragment that handles clicks and focus for its own views and is also the view side of
 * GiftCardPaymentPresenter. The isBalanceReserved flag splits its behaviour in two: an editable
 * tip stage, and a locked stage once a gift card balance has been checked or restored.
 */
class GiftCardOrderPayment : BaseFragment(), View.OnClickListener, View.OnFocusChangeListener,
    GiftCardPaymentPresenter.GiftCardView {

    /**
     * Filled by the component injection in onCreate; read for the auth token and for the stored
     * CUSTOMER_ID.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Taken from index 2 of the balance response result and passed back to the presenter on
     * confirm and cancel; it stays empty when that entry is null.
     */
    private var givexPreAuthReference = ""
    /**
     * Account id of the card shown as the existing payment. It is the first regular payment's
     * accountId, or, for connected payments, the guest's customer id or the stored CUSTOMER_ID; it
     * is empty until a card is loaded.
     */
    private var mAccountID = ""
    /**
     * True when the gift card result came back as a combined payment, meaning a credit card pays
     * the rest; with isLocationConnectedPayment it routes confirmation through the CVV dialog.
     */
    private var isCombinedPayment = false
    /**
     * Set once an existing card has been put on screen; together with isCombinedPayment it is the
     * condition for enabling the confirm button.
     */
    private var isCreditCardChecked = false
    /**
     * Once true, the percentage buttons, the custom tip field and its watcher are ignored, and the
     * keyboard listener keeps the Enter container hidden.
     */
    private var isBalanceReserved = false
    private lateinit var presenter: GiftCardPaymentPresenter
    private lateinit var homeActivity: MainActivity
    /**
     * Non-null while the next-promise-time dialog is up, which stops showMsgDialogPaymentInfo from
     * opening a second one until OK is tapped.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null

    /**
     * Tip in currency last computed by updateTipAmount; for example, 0.18 of a 50.00 subtotal
     * stores 9.0.
     */
    private var selectedTipAmount: Double = 0.0

    /**
     * Kept so onDestroyView can remove the listener from the activity's bgLayout, which outlives
     * this fragment's view.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cast here because onCreate already needs homeActivity before any view exists; a host
        // that is not MainActivity throws ClassCastException.
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the synthetic view properties used below resolve against
        // this layout.
        return inflater.inflate(R.layout.gift_card_order_payment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any use of sharedPreferences; if the app or its component is null,
        // nothing is injected.
        homeActivity.app?.myComponent?.inject(this)

        // Without an API service the app restarts and presenter stays uninitialised, which is why
        // onDestroy and onPause check isInitialized first.
        val apiService = homeActivity.app?.myComponent?.getNSRApiService() ?: run {
            homeActivity.restartApp()
            return
        }

        presenter = GiftCardPaymentPresenter(this, apiService)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    override fun onDestroyView() {
        // The listener sits on the activity's layout, not on this fragment's view, so it has to be
        // removed explicitly or it keeps running against a destroyed view.
        keyboardLayoutListener?.let {
            activity?.findViewById<LinearLayout>(R.id.bgLayout)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
        // Undoes the resize mode set in onResume, so screens shown after this one do not shrink
        // when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (::presenter.isInitialized) presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resize mode lets the visible frame shrink when the keyboard opens, which is what the
        // global layout listener measures.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Switches the activity's navigation icon before the toolbar is set up for this screen.
        homeActivity.onNavigationIconChange(true)

        OrderHelper.setupToolbar(homeActivity, view, getString(R.string.payment), false)

        // The three summary lines start with no tip: total, 0.00 tip, and a billed amount equal to
        // the total.
        tvTotalAmount2.text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)
        tvTipAmount.text = OrderHelper.priceFormat(0.00)
        tvBilledAmount.text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)

        // Tip buttons show percentages of the subtotal, not the total; a 40.00 subtotal shows
        // 6.00, 7.20 and 8.00.
        btn15Money.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount*0.15)
        btn18Money.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount*0.18)
        btn20Money.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount*0.20)

        setFonts()
        setListeners()

        // Returning from a payment-management screen with a saved gift card result: the screen
        // goes straight to the reserved state, using the saved tip and balance response and
        // treating it as a combined payment, which fetches the card details again.
        if (isNewPayment && giftCardInfo != null) {
            // Set first. setTip calls the btn*Clicked helpers directly, so a saved tip still
            // applies even though onClick now ignores those buttons.
            isBalanceReserved = true

            // A saved tip of exactly 15, 18 or 20 reselects that button; any other non-empty value
            // is restored as a custom amount.
            if (tip.isNotEmpty()) {
                setTip()
            } else {
                setDefaultTip()
            }
            onSuccessGCBalance(giftCardInfo!!, true)

        } else {
            // Fresh entry: the Enter button starts disabled, and only enableEnter, called from the
            // presenter's validation of the card field, turns it on.
            OrderHelper.setupActionButton(getString(R.string.EnterBtn), view, this, true)
            // The gift card confirm/cancel buttons stay hidden until onBalanceViewCreate shows
            // them.
            action_button_gc.visibility = View.GONE
            Engine().setEnableFrame(action_button_container, false)

            setDefaultTip()
        }

        handleKeboardShow()
    }


    /**
     * Styling only; colour strings are passed to AppFont without a leading #.
     */
    private fun setFonts() {
        AppFont.setInstructionRequestWaitlist1Font(tvTipsInfo)
        AppFont.setFieldFont(etCreditCard)
        AppFont.setInstructionRequestWaitlist1Font(tvPaymentInfo)

        AppFont.setFontTypeRegular(
            tvTotalLabel2,
            18,
            "FFFFFF",
            AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(
            tvTotalAmount2,
            18,
            "FFFFFF",
            AppFont.UniversLTPro65Bold
        )

        AppFont.setFontTypeRegular(
            tvTipLabel,
            18,
            "FFFFFF",
            AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(
            tvTipAmount,
            18,
            "FFFFFF",
            AppFont.UniversLTPro65Bold
        )

        AppFont.setFontTypeRegular(
            tvBilledLabel,
            18,
            "FFFFFF",
            AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(
            tvBilledAmount,
            30,
            "FFFFFF",
            AppFont.UniversLTPro65Bold
        )

        AppFont.setFontTypeBold(
            text_adjusttip,
            18,
            "FFFFFF",
            AppFont.UniversLTPro65Bold
        )

        AppFont.setAdjustTipFont(
            text_adjusttip
        )

        // Unselected tip buttons use light grey text on black, the same colours the selection
        // helpers restore.
        AppFont.setPercentageFont(btn15Percentage, "cccccc")
        AppFont.setPercentageFont(btn18Percentage, "cccccc")
        AppFont.setPercentageFont(btn20Percentage, "cccccc")
        AppFont.setPercentageFont(btnOtherText, "cccccc")

        AppFont.setMoneyTipFont(btn15Money, "222222")
        AppFont.setMoneyTipFont(btn18Money, "222222")
        AppFont.setMoneyTipFont(btn20Money, "222222")

        AppFont.setFontTypeBold(
            tvCard,
            20,
            "222222",
            AppFont.UniversLTPro65Bold
        )

        AppFont.setFontTypeBold(
            tvNewCard,
            20,
            "222222",
            AppFont.UniversLTPro65Bold
        )

        AppFont.setFontTypeBold(
            tvExistingCard,
            20,
            "222222",
            AppFont.UniversLTPro65Bold
        )


    }

    /**
     * softKeyTrigger gets click, focus and text handling, because tapping it, focusing it and
     * typing in it all reset or change the tip.
     */
    private fun setListeners() {
        btn15.setOnClickListener(this)
        btn18.setOnClickListener(this)
        btn20.setOnClickListener(this)

        softKeyTrigger.setOnClickListener(this)
        btnCancelBalance.setOnClickListener(this)
        btnConfirmBalance.setOnClickListener(this)

        new_payment.setOnClickListener(this)

        softKeyTrigger.onFocusChangeListener = this
        focusCatcher.onFocusChangeListener = this
        action_button_container.setOnClickListener(this)

        setTextWatcherForAmountEditView(softKeyTrigger)
        setTextWatcherForAmountEditView(etCreditCard)
    }

    /**
     * One watcher class serves both fields and branches on the field it was attached to.
     * Card-number edits go to the presenter's validation after every change; edits to
     * softKeyTrigger set a custom tip in currency.
     */
    private fun setTextWatcherForAmountEditView(b: EditText?) {
        b!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (b == etCreditCard) {
                    presenter.validation(etCreditCard.text.toString())
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (b == softKeyTrigger) {
                    // Checked on every keystroke, so text set into the field after a balance is
                    // reserved leaves the tip alone.
                    if (!isBalanceReserved) {
                        if (softKeyTrigger.text.toString().isNotEmpty()) {
                            try {
                                val amount = softKeyTrigger.text.toString().toDouble()
                                tip = amount.toString()
                                updateTipAmount(amount, false)
                            } catch (e: Exception) {
                                tip = ""
                                updateTipAmount(0.0, false)
                            }
                        } else {
                            // An emptied field also clears the saved tip and shows a zero tip.
                            tip = ""
                            updateTipAmount(0.0, false)
                        }
                    }
                }
            }
        })
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            // Gaining focus on the custom field switches the selection to Other; losing focus does
            // nothing.
            R.id.softKeyTrigger -> {
                handleSoftKeyTrigger(hasFocus)
            }
            // focusCatcher receives focus when a percentage button is chosen, and gaining it hides
            // the keyboard.
            R.id.focusCatcher -> {
                if (hasFocus) {
                    Engine().hideSoftKeyboard(homeActivity)
                }
            }
        }
    }

    /**
     * Switches to a custom tip: clears the field, highlights Other, dims the three percentage
     * buttons and shows a zero tip until digits are typed. It does nothing once a balance is
     * reserved.
     */
    private fun handleSoftKeyTrigger(hasFocus: Boolean) {
        if (hasFocus) {
            if (!isBalanceReserved) {
                softKeyTrigger.setText("")
                // Reads back the field just cleared, so tip becomes empty until a value is typed.
                tip = softKeyTrigger.text.toString()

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
    }

    /**
     * Tip changes are refused once a balance is reserved, so the tip sent with confirmation
     * matches the billed amount the gift card was checked against.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_button_container -> {
                validateGiftCard()
            }
            R.id.btn15 -> {
                if (!isBalanceReserved) {
                    btn15Clicked()
                }
            }
            R.id.btn18 -> {
                if (!isBalanceReserved) {
                    btn18Clicked()
                }
            }
            R.id.btn20 -> {
                if (!isBalanceReserved) {
                    btn20Clicked()
                }
            }
            R.id.new_payment -> {
                handleNewPayment()
            }
            R.id.softKeyTrigger -> {
                if (!isBalanceReserved) {
                    handleSoftKeyTrigger(true)
                }
            }
            R.id.btnConfirmBalance -> {
                // Only connected-payment locations paying partly by card ask for a CVV first; the
                // dialog's submit button then calls confirmBalance.
                if (isLocationConnectedPayment && isCombinedPayment) {
                    showInputCvvDialog()
                } else {
                    confirmBalance()
                }
            }
            R.id.btnCancelBalance -> {
                cancelBalance()
            }
        }
    }

    // hides the action button while the soft keyboard takes more than 15% of the screen or the balance is reserved
    private fun handleKeboardShow() {
        try {
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    activity?.findViewById<LinearLayout>(R.id.bgLayout)?.getWindowVisibleDisplayFrame(r)
                    val screenHeight = activity?.findViewById<LinearLayout>(R.id.bgLayout)?.rootView?.height
                    // Keyboard height is the root view height minus the bottom of the visible
                    // frame. With a 2000 px root and a visible bottom of 1200, the 800 px result
                    // exceeds 15% (300 px), so the Enter container is hidden.
                    val keypadHeight = screenHeight?.minus(r.bottom)
                    if (screenHeight != null) {
                        if (keypadHeight != null) {
                            if (keypadHeight > screenHeight * 0.15 || isBalanceReserved) {
                                requireView().findViewById<FrameLayout>(R.id.action_button_container).visibility = View.GONE
                            } else {
                                requireView().findViewById<FrameLayout>(R.id.action_button_container).visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            keyboardLayoutListener = listener
            activity?.findViewById<LinearLayout>(R.id.bgLayout)?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        } catch (e: Exception) {
        }
    }

    /**
     * Moving focus to focusCatcher first takes it away from softKeyTrigger and hides the keyboard.
     * Then "15" is saved as the shared tip string, this button is highlighted, the others are
     * dimmed, and the tip is computed as 0.15 of the subtotal.
     */
    private fun btn15Clicked() {
        requireView().findViewById<EditText>(R.id.focusCatcher).requestFocus()
        tip = "15"

        requireView().findViewById<LinearLayout>(R.id.btn15).setBackgroundColor(Color.parseColor("#F1B332"))
        requireView().findViewById<TextView>(R.id.btn15Percentage).setTextColor(Color.parseColor("#222222"))
        requireView().findViewById<TextView>(R.id.btn15Money).setTextColor(Color.parseColor("#222222"))

        requireView().findViewById<LinearLayout>(R.id.btn18).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn18Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn18Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<LinearLayout>(R.id.btn20).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn20Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn20Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<RelativeLayout>(R.id.btnOther).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btnOtherText).setTextColor(Color.parseColor("#cccccc"))
        updateTipAmount( 0.15, true)
    }

    /**
     * Same steps as btn15Clicked, with "18" saved and 0.18 of the subtotal as the tip.
     */
    private fun btn18Clicked() {
        requireView().findViewById<EditText>(R.id.focusCatcher).requestFocus()
        tip = "18"

        requireView().findViewById<LinearLayout>(R.id.btn18).setBackgroundColor(Color.parseColor("#F1B332"))
        requireView().findViewById<TextView>(R.id.btn18Percentage).setTextColor(Color.parseColor("#222222"))
        requireView().findViewById<TextView>(R.id.btn18Money).setTextColor(Color.parseColor("#222222"))

        requireView().findViewById<LinearLayout>(R.id.btn15).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn15Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn15Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<LinearLayout>(R.id.btn20).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn20Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn20Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<RelativeLayout>(R.id.btnOther).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btnOtherText).setTextColor(Color.parseColor("#cccccc"))
        updateTipAmount( 0.18, true)
    }

    /**
     * Same steps as btn15Clicked, with "20" saved and 0.20 of the subtotal as the tip.
     */
    private fun btn20Clicked() {
        requireView().findViewById<EditText>(R.id.focusCatcher).requestFocus()
        tip = "20"

        requireView().findViewById<LinearLayout>(R.id.btn20).setBackgroundColor(Color.parseColor("#F1B332"))
        requireView().findViewById<TextView>(R.id.btn20Percentage).setTextColor(Color.parseColor("#222222"))
        requireView().findViewById<TextView>(R.id.btn20Money).setTextColor(Color.parseColor("#222222"))

        requireView().findViewById<LinearLayout>(R.id.btn15).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn15Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn15Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<LinearLayout>(R.id.btn18).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn18Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn18Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<RelativeLayout>(R.id.btnOther).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btnOtherText).setTextColor(Color.parseColor("#cccccc"))
        updateTipAmount( 0.20, true)
    }

    /**
     * Dims every tip choice without touching tip or the amounts shown, so the screen opens with
     * nothing selected.
     */
    private fun setDefaultTip() {
        requireView().findViewById<LinearLayout>(R.id.btn15).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn15Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn15Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<LinearLayout>(R.id.btn18).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn18Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn18Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<LinearLayout>(R.id.btn20).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btn20Percentage).setTextColor(Color.parseColor("#cccccc"))
        requireView().findViewById<TextView>(R.id.btn20Money).setTextColor(Color.parseColor("#cccccc"))

        requireView().findViewById<RelativeLayout>(R.id.btnOther).setBackgroundColor(Color.parseColor("#000000"))
        requireView().findViewById<TextView>(R.id.btnOtherText).setTextColor(Color.parseColor("#cccccc"))
    }


    /**
     * Restores a saved tip string. Exactly "15", "18" or "20" replays that button's handler;
     * anything else is parsed as a currency amount, so "5.0" highlights Other and shows a 5.00
     * tip.
     */
    private fun setTip() {
        if (tip == "20") {
            btn20Clicked()
        } else if (tip == "18") {
            btn18Clicked()
        } else if (tip == "15") {
            btn15Clicked()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.btnOther).setBackgroundColor(Color.parseColor("#F1B332"))
            requireView().findViewById<TextView>(R.id.btnOtherText).setTextColor(Color.parseColor("#222222"))

            val amount = tip.toDouble()
            updateTipAmount( amount, false)

            isBalanceReserved = true
        }
    }

    /**
     * tip1Value is a fraction of the subtotal when valueInPercent is true, otherwise a currency
     * amount, and the tip is added to the total. Example: subtotal 40.00 and total 43.20 with 0.18
     * give a tip of 7.20 and a billed amount of 50.40.
     */
    private fun updateTipAmount(
        tip1Value: Double,
        valueInPercent: Boolean
    ) {
        val totalAmount2 = OrderBasket(homeActivity).totalAmount
        var tipAmount = tip1Value
        if (valueInPercent) tipAmount =
            tip1Value * OrderBasket(homeActivity).subTotalAmount
        val billedTotalAmount = totalAmount2 + tipAmount
        selectedTipAmount = tipAmount

        // Uses requireView, so it may only run while this fragment's view exists.
        requireView().findViewById<TextView>(R.id.tvTotalAmount2).text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)
        requireView().findViewById<TextView>(R.id.tvTipAmount).text = OrderHelper.priceFormat(tipAmount)
        requireView().findViewById<TextView>(R.id.tvBilledAmount).text = OrderHelper.priceFormat(billedTotalAmount)
    }

    private fun validateGiftCard() {
        if (Engine().isNetworkAvailable(homeActivity)) {

            homeActivity.presenter.showProgress()

            // The billed amount is read back from the screen with spaces and dollar signs removed,
            // so it follows whatever priceFormat displayed; text such as "$ 50.40" becomes
            // "50.40".
            val newAmount = requireView().findViewById<TextView>(R.id.tvBilledAmount).text.toString().replace(" ", "").replace("$", "")

            // The answer arrives through the GiftCardView callbacks in this class, which dismiss
            // the progress shown above.
            presenter.checkGiftCardBalance(newAmount, requireView().findViewById<ClearableEditText>(R.id.etCreditCard).text.toString())
        } else {
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.alert_check_connection),
                homeActivity
            )
        }
    }

    /**
     * Switches to the reserved view. A gift-card-only result ends here. A combined payment keeps
     * progress showing while the existing card is fetched, unless the location cannot take cards.
     */
    override fun onSuccessGCBalance(t: GiftCardBalanceResponse, combinedPayment: Boolean) {
        onBalanceViewCreate()
        tvTipsInfo.visibility = View.GONE

        setGiftCardInfo(t)
        if (combinedPayment) {
            // Saved in Engine so that coming back from a new-payment screen lets onViewCreated
            // rebuild this state.
            giftCardInfo = t
            // Confirm stays disabled until onSuccessGCBalanceCombinedPayment shows a card.
            Engine().setEnableRel(btnConfirmBalance, false)

            isCombinedPayment = true
            //pull combined payment
            if (locationSupportPayWithCC) {
                tvTipsInfo.text = getString(R.string.CombinedPaymentInfo)
                if (activity?.findViewById<LinearLayout>(R.id.new_payment) != null) new_payment.visibility =
                    View.VISIBLE
                // Connected-payment locations ask for token details with the auth token; other
                // locations ask for the stored payments under the customer's CUSTOMER_ID path. The
                // balance response t is passed along with either request.
                if (isLocationConnectedPayment) {
                    presenter.getConnectedPaymentDetails(
                        Engine().getAuthToken(sharedPreferences)!!, getString(
                            R.string.ApiCall_connected_payment_token_details
                        ), t
                    )
                } else {
                    val organization = Engine().getStringData(sharedPreferences, CUSTOMER_ID)
                    presenter.getCustomerPayments(
                        getString(R.string.ApiCall_customers) + "/" + organization + getString(
                            R.string.ApiCall_PaymentsInfo
                        ), t
                    )
                }
            } else {
                // Without card support the rest cannot be paid here: progress ends, the message
                // says so, the payment info line is hidden and confirm stays disabled.
                homeActivity.presenter.dismissProgress()
                tvTipsInfo.text = getString(R.string.CCNotSupportedMsg)
                tvPaymentInfo.visibility = View.GONE
            }
        } else { //gift card only scenario
            // Clearing the saved response means a later return to this screen starts again from
            // card entry.
            giftCardInfo = null
            isCombinedPayment = false
            homeActivity.presenter.dismissProgress()
        }
    }

    /**
     * Either card response may be null. Whichever is present fills the existing-card row; if both
     * are present, the connected card is handled second and decides the text and mAccountID.
     */
    override fun onSuccessGCBalanceCombinedPayment(
        t: GiftCardBalanceResponse,
        t1: ConnectedPaymentTokenDetailsResponse?,
        t2: CustomerPaymentInfoRegular?
    ) {
        isCombinedPayment = true
        homeActivity.presenter.dismissProgress()

        if (t2 != null) {
            if (activity?.findViewById<LinearLayout>(R.id.existing_payment) != null) existing_payment.visibility =
                View.VISIBLE
            setCreditCardRegular(t2)
        }
        if (t1 != null) {
            if (activity?.findViewById<LinearLayout>(R.id.existing_payment) != null) existing_payment.visibility =
                View.VISIBLE
            setCreditCardConnectedPayment(t1)
        }
        // Confirm is enabled only when a card has been shown; an empty regular payments list
        // leaves isCreditCardChecked as it was.
        if (isCombinedPayment && isCreditCardChecked) Engine().setEnableRel(
            btnConfirmBalance, true
        ) else {
            Engine().setEnableRel(btnConfirmBalance, false)
        }
    }

    /**
     * Shows the connected card as upper-cased type, last four digits and expiry through the
     * cardIssuer string. The account id is the guest customer's id when guestInfo exists,
     * otherwise the stored CUSTOMER_ID.
     */
    private fun setCreditCardConnectedPayment(paymentInfoConnectedPayment: ConnectedPaymentTokenDetailsResponse) {
        isCreditCardChecked = true
        iv_tick_.visibility = View.VISIBLE
        tvExistingCard.text = getString(
            R.string.cardIssuer,
            paymentInfoConnectedPayment.result.cardType?.name?.uppercase(Locale.getDefault()),
            paymentInfoConnectedPayment.result.accountNumberLastFour,
            paymentInfoConnectedPayment.result.expirationDate
        )
        val guestInfo = Engine().guestInfo
        mAccountID =
            if (guestInfo != null) guestInfo.customerInfo?.customerId!! else Engine().getStringData(
                sharedPreferences,
                CUSTOMER_ID
            )!!
    }

    private fun setCreditCardRegular(paymentInfoRegular: CustomerPaymentInfoRegular) { //pull all payments
        // With no payments the row keeps its previous text and the tick stays hidden.
        if (paymentInfoRegular.payments == null || paymentInfoRegular.payments.isEmpty()) return
        else { //only the first payment is shown
            isCreditCardChecked = true
            iv_tick_.visibility = View.VISIBLE
            val payment = paymentInfoRegular.payments[0]
            // Assumes the masked number has at least four characters; "XXXXXXXXXXXX1111" gives
            // "1111".
            val cardLastFour = payment.maskedAccountNumber.substring(payment.maskedAccountNumber.length - 4)
            // Expiry is converted from yyyy-MM-dd to MM/yyyy; an empty result drops the EXP part
            // from the row.
            val expirationDate = OrderHelper.convertDate(payment.expirationDate,
                    "yyyy-MM-dd", "MM/yyyy")
            val dateDescriptor = if (expirationDate.isNotEmpty()) " | EXP: $expirationDate" else ""
            // The row reads as method type name, last four digits and optional expiry, all
            // upper-cased by the type name step.
            tvExistingCard.text = OrderHelper.getMethodTypeName(payment.methodType)
                .uppercase(Locale.getDefault()) + " " + cardLastFour + dateDescriptor
            mAccountID = payment.accountId
        }
    }

    /**
     * Locks the screen into the reserved state: shows the gift card block and its own buttons,
     * hides the Enter container and the card field, and disables the custom tip field, removing
     * its focus handler so the tip can no longer be reset.
     */
    private fun onBalanceViewCreate() {
        isBalanceReserved = true
        tvPaymentInfo.text = getString(R.string.GiftCardPaymentInfo)

        giftCardLayout.visibility = View.VISIBLE

        action_button_gc.visibility = View.VISIBLE
        action_button_container.visibility = View.GONE

        etCreditCard.visibility = View.GONE
        softKeyTrigger.isEnabled = false
        softKeyTrigger.onFocusChangeListener = null
    }

    private fun setGiftCardInfo(t: GiftCardBalanceResponse) {

        // The balance result is read by position: index 2 is the reference, 7 the card number, 4
        // the balance.
        if (t.result != null) t.result[2]?.let { givexPreAuthReference = it}

        if (t.result != null) {

            if (t.result[7] != null) {
                // The card number needs at least 15 characters to be shown, otherwise tvCard keeps
                // its text. The balance must parse as a double for the row to be filled.
                if (t.result[7]!!.length >= 15) {
                    val cardLastFour =
                        t.result[7]!!.substring(t.result[7]!!.length - 4)
                    val balanceAmount: String? = t.result[4]
                    if (balanceAmount != null) {

                        requireView().findViewById<TextView>(R.id.tvCard).text = getString(R.string.GiftCardInput, cardLastFour, OrderHelper.priceFormatNoSpace(balanceAmount.toDouble()))

                        requireView().findViewById<ImageView>(R.id.iv_tick_cc).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Called from the presenter's validation of the card field text.
     */
    override fun disableEnter() {
        Engine().setEnableFrame(requireView().findViewById<FrameLayout>(R.id.action_button_container), false)
    }

    override fun enableEnter() {
        Engine().setEnableFrame(requireView().findViewById<FrameLayout>(R.id.action_button_container), true)
    }

    /**
     * isNewPayment is set so that, with giftCardInfo still saved, coming back here restores the
     * reserved state in onViewCreated. Signed-in users at connected-payment locations get the
     * connected management screen, and other locations get the regular management screen.
     */
    private fun handleNewPayment() {
        isNewPayment = true

        if (isLocationConnectedPayment) { //guest mode opens a new connected payment session
            if (Engine().guestInfo != null) getConnectedPaymentSession() else
                homeActivity.presenter.openFragment(
                    ManageConnectedPaymentFragment(),
                    TAG_MANAGE_CONNECTED_PAYMENT
                )
        } else homeActivity.presenter.openFragment(
            ManagePaymentFragment(),
            TAG_MANAGE_PAYMENT
        )
    }

    private fun getConnectedPaymentSession() {
        homeActivity.presenter.showProgress()
        // The session answer arrives in showWebView, which opens the payment web page.
        presenter.getCPSession(
            getString(R.string.ApiCall_connected_payment_session),
            Engine().getAuthToken(sharedPreferences)!!
        )
    }

    private fun confirmBalance() {
        if (Engine().isNetworkAvailable(homeActivity)) {

            isNewPayment = false
            giftCardInfo = null

            homeActivity.presenter.showProgress()

            presenter.confirmOrder(
                Engine().getAuthToken(sharedPreferences)!!,
                OrderBasket(homeActivity).orderID!!,
                requireView().findViewById<TextView>(R.id.tvTipAmount).text.toString().replace(" ", "").replace("$", "").toDouble(),
                requireView().findViewById<ClearableEditText>(R.id.etCreditCard).text.toString(),
                givexPreAuthReference,
                mAccountID,
                tempFavoriteName,
                requireView().findViewById<TextView>(R.id.tvTotalAmount2).text.toString().replace(" ", "").replace("$", "").toDouble(),
                isCombinedPayment
            )
        } else {
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.alert_check_connection),
                homeActivity
            )
        }
    }

    /**
     * Resets the shared basket and order totals before moving on. A NEW_PROMISE_TIME result first
     * shows the next available time in a dialog whose OK leads to thankYou.
     */
    override fun onSuccessPayment(resultCode: Int?) {
        payAtRestaurantChecked = false
        Engine().clearBasket()
        Engine().basketSiteId = ""
        OrderBasket(homeActivity).orderID = null
        OrderBasket(homeActivity).totalAmount = 0.0
        OrderBasket(homeActivity).taxAmount = 0.0
        OrderBasket(homeActivity).subTotalAmount = 0.0

        // Progress is dismissed only after the basket reset, just before navigation.
        homeActivity.presenter.dismissProgress()
        if (resultCode != null && resultCode == GuestOrderPresenter.NEW_PROMISE_TIME) showMsgDialogPaymentInfo(
            getString(R.string.app_name), getString(
                R.string.NextPromiseTime, OrderHelper.getNextAvailableTime(
                    nextPromiseTime
                )
            )
        ) else {
            thankYou()
        }
    }

    /**
     * Shows at most one dialog at a time: the builder stays non-null until OK is tapped, so calls
     * in between do nothing.
     */
    private fun showMsgDialogPaymentInfo(title: String, message: String) {
        try {
            if (alertDialogBuilder == null) {
                alertDialogBuilder = AlertDialog.Builder(homeActivity)
                alertDialogBuilder!!
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK") { dialog, id ->
                        alertDialogBuilder = null
                        dialog.cancel()
                        thankYou()
                    }
                val alertDialog = alertDialogBuilder!!.create()
                if ("" != title) alertDialog.setTitle(title)
                alertDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears openNextPage and removes the ordering flow's back-stack entries inclusively, before
     * and after opening ThankYouFragment under TAG_PAYMENT_CONFIRMATION.
     */
    private fun thankYou() {
        openNextPage = null
        homeActivity.supportFragmentManager.popBackStack(
            TAG_ONLINE_ORDER, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        homeActivity.supportFragmentManager.popBackStack(
            TAG_MANAGE_PAYMENT, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        homeActivity.supportFragmentManager.popBackStack(
            TAG_GUEST_MODE, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        homeActivity.presenter.openFragment(
            ThankYouFragment(),
            TAG_PAYMENT_CONFIRMATION
        )
        homeActivity.supportFragmentManager.popBackStack(
            TAG_ONLINE_ORDER_CHECKOUT, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Releases the reserved balance using the same reference and card number; on success,
     * onSuccessCancelBalance leaves this screen through a back press.
     */
    private fun cancelBalance() {
        if (Engine().isNetworkAvailable(homeActivity)) {

            isNewPayment = false
            giftCardInfo = null

            homeActivity.presenter.showProgress()
            presenter.cancelBalance(
                givexPreAuthReference,
                requireView().findViewById<ClearableEditText>(R.id.etCreditCard).text.toString()
            )
        } else {
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.alert_check_connection),
                homeActivity
            )
        }
    }

    override fun onSuccessCancelBalance(t: GiftCardBalanceResponse) {
        // The back press returns past this screen, since the reservation it showed has been
        // released.
        homeActivity.presenter.dismissProgress()
        homeActivity.onBackPressed()
    }

    /**
     * A retryable failure also calls cancelBalance, which needs the network again and shows its
     * own progress while the reservation is released.
     */
    override fun showRetryError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up),
            homeActivity
        )

        cancelBalance()
    }



    override fun showNoBalanceError(){
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.NoBalanceOnGiftCard),
            homeActivity
        )
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up),
            homeActivity
        )
    }

    /**
     * An empty message only dismisses progress.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        if (error.isNotEmpty())
            Engine().showMsgDialog(
                getString(R.string.app_name),
                error,
                homeActivity
            )
    }

    /**
     * The session URL goes to WebPaymentFragment under the key urlCC. Guests get the
     * TAG_MANAGE_CONNECTED_PAYMENT back-stack tag, others TAG_MANAGE_PAYMENT.
     */
    override fun showWebView(response: ConnectedPaymentSessionResponse) {
            val bundle = Bundle()
            val webPaymentFrag = WebPaymentFragment()
            bundle.putString("urlCC", response.url)
            webPaymentFrag.arguments = bundle

        if (Engine().guestInfo != null)
            homeActivity.presenter.openFragment(
                webPaymentFrag,
                TAG_MANAGE_CONNECTED_PAYMENT
            ) else homeActivity.presenter.openFragment(
            webPaymentFrag,
            TAG_MANAGE_PAYMENT
        )
    }

    /**
     * Stored login data is cleared first, so the notice is shown to an already logged-out user.
     */
    override fun unauthorized(notice: String) {
        homeActivity.presenter.dismissProgress()

        Engine().clearDataAfterLogOut(sharedPreferences)
        if (notice.isNotEmpty())
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name),
                notice,
                homeActivity,
                true
            )
    }

    /**
     * Builds a CVV dialog that cannot be dismissed by tapping outside. Cancel only closes it;
     * submit stores the trimmed CVV on Engine.connectedPayment, when one exists, and then calls
     * confirmBalance.
     */
    private fun showInputCvvDialog() {
        val dialog = Dialog(homeActivity)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val inflater = homeActivity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.input_cvv_dialog, null)

        val editText: EditText = dialogView.findViewById(R.id.edit_cvv)
        val btnSubmit: ImageView = dialogView.findViewById(R.id.btn_enter)
        val btnCancel: ImageView = dialogView.findViewById(R.id.btn_cancel)
        val description: TextView = dialogView.findViewById(R.id.tv_cvv_desc)
        editText.setText("")
        btnSubmit.isEnabled = false
        btnSubmit.alpha = 0.5f
        AppFont.setCVVDescFont(description)
        AppFont.setCVVFieldFont(editText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // the submit button is only usable once a CVV has been typed
                val hasCvv = editText.text.toString().trim().isNotEmpty()
                btnSubmit.isEnabled = hasCvv
                btnSubmit.alpha = if (hasCvv) 1.0f else 0.5f
            }
        })
        btnCancel.setOnClickListener {
            Engine().hideSoftKeyboard(homeActivity)
            dialog.dismiss()
        }
        btnSubmit.setOnClickListener {
            Engine().hideSoftKeyboard(homeActivity)
            dialog.dismiss()
            val connectedPayment = Engine().connectedPayment
            if (connectedPayment != null) {
                // The CVV is written back through the Engine property before confirming; with no
                // connected payment stored, confirmation runs without it.
                connectedPayment.result.cvvCode = editText.text.toString().trim()
                Engine().connectedPayment = connectedPayment
            }
            confirmBalance()
        }
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.show()
        editText.requestFocus()
    }
}
