/*
 * Shows a bill fetched by its pay code, with subtotal, tax, a tip picker and a finger-drawn
 * signature pad, and submits payment through PayBillPresenter. onCreate reads the receipt, the
 * bill code and an online-order flag from the arguments. onResume loads the saved location and
 * requests card details; the view callbacks setUserHasCC and errorDateExpired then set userHasCC
 * and isExpiredDate. Each tip choice highlights one of four controls and goes through
 * calculateTip, which updates tipPicked and the displayed total. The pay button is enabled only by
 * touching the signature pad, and pressing it asks for a CVV, sends a normal payment or offers to
 * add a card.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.PayCodeResponse
import com.quavalor.texasroadhouse.model.SavedLocation
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.mobilepay.PayBillPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import java.io.ByteArrayOutputStream

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as the click listener for every tip, pay, cancel, refresh and details control, dispatching
 * by view id in onClick. It is also the PayBillView whose callbacks the presenter uses to deliver
 * card details, payment results and errors.
 */
class PayBillFragment : BaseFragment(), PayBillPresenter.PayBillView, View.OnClickListener {
    lateinit var homeActivity: MainActivity
    /**
     * Created in onCreate from the app component's API service. It stays null when that service is
     * missing, and the activity is restarted instead.
     */
    private var presenter: PayBillPresenter? = null
    /**
     * Tip last applied by calculateTip, in dollars. setFields adds it to the subtotal before the
     * default tip choice recalculates the total.
     */
    private var tipPicked = 0.0
    /**
     * Set only by setUserHasCC. While it is false, the pay button opens the add-card dialog
     * instead of paying.
     */
    private var userHasCC = false
    /**
     * Bill from the arguments or from the latest refresh. Every amount shown is read from
     * receipt.receipt with !!, so it must be present before setFields runs.
     */
    private var receipt: PayCodeResponse? = null
    /**
     * Bill code from the arguments. It is sent with each payment and each refresh, and passed on
     * to the confirmation screen.
     */
    private var code: String? = ""
    private lateinit var signatureView: SignatureView

    @Inject
    lateinit var mySharedPreferences: SharedPreferences
    /**
     * Raised by errorDateExpired and cleared by setUserHasCC. While it is true, touching the
     * signature pad leaves the pay button disabled.
     */
    var isExpiredDate = false
    /**
     * When true, setFields opens the screen with no tip selected instead of the 18 percent preset.
     */
    private var isFromOnlineOrder = false
    private lateinit var savedLocation: SavedLocation
    /**
     * Non-null only while the add-card dialog is on screen, so showNoCCDialog can tell that one is
     * already open.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null

    /**
     * Shows the tip and the grand total (subtotal plus tax plus tip) and records the tip in
     * tipPicked. For example, subtotal 40.00, tax 3.20 and tip 7.20 display a tip of 7.20 and a
     * total of 50.40.
     */
    private fun calculateTip(tip: Double) {
        requireView().findViewById<TextView>(R.id.txt_total_tip).text =
            getString(R.string.value_in_dollars, String.format("%.2f", tip))
        requireView().findViewById<TextView>(R.id.txt_total_value).text =
            getString(
                R.string.value_in_dollars,
                String.format("%.2f", receipt!!.receipt.subtotal + receipt!!.receipt.tax + tip)
            )
        tipPicked = tip
    }

    /**
     * Dims the pay button and stops it taking clicks. requireView throws IllegalStateException
     * when the fragment has no view; that exception is caught, so a call arriving then does
     * nothing.
     */
    private fun disablePayButton() {
        try {
            requireView().findViewById<Button>(R.id.btn_pay).alpha = 0.5f
            requireView().findViewById<Button>(R.id.btn_pay).isClickable = false
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Runs on each touch-down in the signature pad. Once an expired card has been reported, the
     * button stays dimmed and unclickable however the user signs.
     */
    private fun enablePayButton() {
        if (!isExpiredDate) {
            requireView().findViewById<Button>(R.id.btn_pay).alpha = 1f
            requireView().findViewById<Button>(R.id.btn_pay).isClickable = true
        } else {
            requireView().findViewById<Button>(R.id.btn_pay).alpha = 0.5f
            requireView().findViewById<Button>(R.id.btn_pay).isClickable = false
        }
    }

    /**
     * Builds the multipart form for a payment without CVV and hands it to the presenter after
     * showing progress. The parts are the signature JPEG as image, a fixed store string, the saved
     * auth token as profile, the bill code and the tip. Because of the !! on each, this throws
     * when there is no auth token or no code.
     */
    private fun sendDataNormalPayment() {
        // The tip is read from the displayed text rather than from tipPicked, with the dollar sign
        // stripped, so a display such as $7.20 is sent as 7.20.
        val tip = requireView().findViewById<TextView>(R.id.txt_total_tip).text.toString()
            .replace("$", "")
        // getBytes renders the signature pad at the moment of the call, so the upload is whatever
        // is drawn when pay is pressed.
        val imageRequestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), getBytes())
        val body = MultipartBody.Part.createFormData("image", "image.jpg", imageRequestFile)
        val storeID = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "APP_KEY_PLACEHOLDER")
        val profileID =
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                Engine().getAuthToken(mySharedPreferences)!!
            )
        val billCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), code!!)
        val totalTip = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tip)
        val method = getString(R.string.ApiCall_pay_normal_payment)
        homeActivity.presenter.showProgress()
        presenter!!.payBillNormalPayment(
            method,
            profileID,
            storeID,
            billCode,
            totalTip,
            body
        )
    }

    /**
     * Fills the money labels from receipt, underlines the check-details link, applies the default
     * tip choice and wires up the custom tip field. It runs from onViewCreated, from onResume and
     * after each successful refresh, so the labels follow the current receipt.
     */
    private fun setFields() {

        val content = SpannableString(getString(R.string.view_check_details))
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        requireView().findViewById<TextView>(R.id.tvCheckDetailsLink).text = content
        requireView().findViewById<TextView>(R.id.txt_total_subtotal).text =
            getString(
                R.string.value_in_dollars,
                String.format("%.2f", receipt!!.receipt.subtotal)
            )
        requireView().findViewById<TextView>(R.id.txt_total_tax).text =
            getString(
                R.string.value_in_dollars,
                String.format("%.2f", receipt!!.receipt.tax)
            )
        // This total leaves out tax. The default tip call below runs calculateTip, which replaces
        // it with subtotal plus tax plus tip.
        requireView().findViewById<TextView>(R.id.txt_total_value).text =
            getString(
                R.string.value_in_dollars,
                String.format("%.2f", receipt!!.receipt.subtotal + tipPicked)
            )
        // Preset labels are percentages of the subtotal only. A 40.00 subtotal shows 6.00, 7.20
        // and 8.00 for 15, 18 and 20 percent.
        requireView().findViewById<TextView>(R.id.btn15Value).text =
            getString(
                R.string.value_in_dollars,
                String.format("%.2f", receipt!!.receipt.subtotal * (0.15))
            )
        requireView().findViewById<TextView>(R.id.btn18Value).text =
            getString(
                R.string.value_in_dollars,
                String.format("%.2f", receipt!!.receipt.subtotal * (0.18))
            )
        requireView().findViewById<TextView>(R.id.btn20Value).text =
            getString(
                R.string.value_in_dollars,
                String.format("%.2f", receipt!!.receipt.subtotal * (0.20))
            )
        // The selection is reset on each call, so a refresh or a return to the screen replaces a
        // custom or other preset tip with the default.
        if (isFromOnlineOrder) {
            setNoTip()
        } else {
            setTip18()
        }
        // Giving the custom amount field focus selects Other and recalculates the tip from
        // whatever text the field already holds.
        requireView().findViewById<EditText>(R.id.softKeyTrigger)
            .onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            when (v.id) {
                R.id.softKeyTrigger ->
                    if (hasFocus) {
                        setTipOther()
                    }
            }
        }
        requireView().findViewById<EditText>(R.id.softKeyTrigger)
            .let { setTextWatcherForAmountEditView(it) }
    }

    /**
     * Styles the labels. AppFont decides the look, and colorHint marks the presets that are not
     * selected.
     */
    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_payment_title))
        AppFont.setDetailLinkFont(requireView().findViewById(R.id.tvCheckDetailsLink))
        AppFont.setPageMoneyLabelFont(requireView().findViewById(R.id.txt_subtotal), true)
        AppFont.setPageMoneyLabelFont(requireView().findViewById(R.id.txt_tax), true)
        AppFont.setPageMoneyLabelFont(requireView().findViewById(R.id.txt_tip), true)
        AppFont.setPageMoneyLabelFont(requireView().findViewById(R.id.txt_total), true)
        AppFont.setPageMoneyFont(requireView().findViewById(R.id.txt_total_subtotal))
        AppFont.setPageMoneyFont(requireView().findViewById(R.id.txt_total_tax))
        AppFont.setPageMoneyFont(requireView().findViewById(R.id.txt_total_tip))
        AppFont.setPageMoneyFont(requireView().findViewById(R.id.txt_total_value))
        AppFont.setAdjustTipFont(requireView().findViewById(R.id.text_adjusttip))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn15Percentage),
            AppFont.colorHint
        )
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn18Percentage),
            AppFont.colorHint
        )
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn20Percentage),
            AppFont.colorHint
        )
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btnOtherText),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn15Value), AppFont.colorHint)
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn18Value), AppFont.colorHint)
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn20Value), AppFont.colorHint)
        AppFont.setSignatureFont(requireView().findViewById(R.id.text_signature))
        AppFont.setFormButtonTextFont(requireView().findViewById(R.id.btn_cancel))
        AppFont.setFormButtonTextFont(requireView().findViewById(R.id.btn_pay))
    }

    /**
     * Routes each tap on these views to onClick, where the view id picks the action.
     */
    private fun setListeners() {
        requireView().findViewById<LinearLayout>(R.id.btn15).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btn18).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btn20).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btnOther).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_refresh).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_pay).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.softKeyTrigger).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btnOther).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnOtherText).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvCheckDetailsLink).setOnClickListener(this)
    }

    /**
     * Removes the highlight from all four tip choices, including Other, and sets the tip to zero.
     * The custom field's text is left untouched.
     */
    private fun setNoTip() {
        requireView().findViewById<LinearLayout>(R.id.btn15)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn15Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn15Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn18)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn18Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn18Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn20)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn20Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn20Value), AppFont.colorHint)

        requireView().findViewById<RelativeLayout>(R.id.btnOther)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById<TextView>(R.id.btnOtherText),
            AppFont.colorHint
        )

        calculateTip(0.0)
    }

    private fun setTextWatcherForAmountEditView(amountEditText: EditText?) {
        amountEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.isEmpty()) { // No input
                    setNoTip()
                } else if (editable.length == 1 && editable.toString() == ".") {
                } else { // Has input
                    val inputValue = editable.toString().toDouble()
                    calculateTip(inputValue)
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Every edit first selects Other, so the preset buttons lose their highlight as
                // soon as the user types.
                setTipOther()
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })
    }

    /**
     * Selects the 15 percent preset. It hides the keyboard, empties the custom field, highlights
     * this button and dims the others, then sets the tip to 15 percent of the subtotal.
     */
    private fun setTip15() {
        Engine().hideSoftKeyboard(homeActivity)
        // The field is emptied first because the watcher's handlers select Other and zero the tip
        // whenever they fire. The highlight and tip set afterwards then take precedence.
        requireView().findViewById<EditText>(R.id.softKeyTrigger).setText("")
        requireView().findViewById<LinearLayout>(R.id.btn15)
            .setBackgroundColor(Color.parseColor("#F1B332"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn15Percentage),
            AppFont.color222222
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn15Value), AppFont.color222222)

        requireView().findViewById<LinearLayout>(R.id.btn18)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn18Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn18Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn20)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn20Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn20Value), AppFont.colorHint)

        requireView().findViewById<RelativeLayout>(R.id.btnOther)
            .setBackgroundColor(Color.parseColor("#000000"))
        // With a 40.00 subtotal this tip is 6.00.
        calculateTip(receipt!!.receipt.subtotal * (0.15))
    }

    /**
     * Same sequence as setTip15, for the 18 percent preset. setFields applies this preset by
     * default unless the bill comes from an online order.
     */
    private fun setTip18() {
        Engine().hideSoftKeyboard(homeActivity)
        requireView().findViewById<EditText>(R.id.softKeyTrigger).setText("")
        requireView().findViewById<LinearLayout>(R.id.btn15)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn15Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn15Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn18)
            .setBackgroundColor(Color.parseColor("#F1B332"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn18Percentage),
            AppFont.color222222
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn18Value), AppFont.color222222)

        requireView().findViewById<LinearLayout>(R.id.btn20)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn20Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn20Value), AppFont.colorHint)

        requireView().findViewById<RelativeLayout>(R.id.btnOther)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById<TextView>(R.id.btnOtherText),
            AppFont.colorHint
        )
        // With a 40.00 subtotal this tip is 7.20.
        calculateTip(receipt!!.receipt.subtotal * (0.18))
    }

    /**
     * Same sequence as setTip15, for the 20 percent preset.
     */
    private fun setTip20() {
        Engine().hideSoftKeyboard(homeActivity)
        requireView().findViewById<EditText>(R.id.softKeyTrigger).setText("")
        requireView().findViewById<LinearLayout>(R.id.btn15)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn15Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn15Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn18)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn18Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn18Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn20)
            .setBackgroundColor(Color.parseColor("#F1B332"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn20Percentage),
            AppFont.color222222
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn20Value), AppFont.color222222)

        requireView().findViewById<RelativeLayout>(R.id.btnOther)
            .setBackgroundColor(Color.parseColor("#000000"))

        AppFont.setPercentageFont(
            requireView().findViewById<TextView>(R.id.btnOtherText),
            AppFont.colorHint
        )
        // With a 40.00 subtotal this tip is 8.00.
        calculateTip(receipt!!.receipt.subtotal * (0.20))
    }

    /**
     * The tip is the amount typed, or 0 until one is typed.
     */
    private fun setTipOther() {
        calculateTip(
            requireView().findViewById<EditText>(R.id.softKeyTrigger).text.toString()
                .toDoubleOrNull() ?: 0.0
        )

        // Unlike the presets, this leaves the keyboard and the field's text alone so the user can
        // keep typing. When beforeTextChanged calls it, it still sees the text from before the
        // edit; afterTextChanged then applies the new amount.
        requireView().findViewById<LinearLayout>(R.id.btn15)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn15Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn15Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn18)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn18Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn18Value), AppFont.colorHint)

        requireView().findViewById<LinearLayout>(R.id.btn20)
            .setBackgroundColor(Color.parseColor("#000000"))
        AppFont.setPercentageFont(
            requireView().findViewById(R.id.btn20Percentage),
            AppFont.colorHint
        )
        AppFont.setMoneyTipFont(requireView().findViewById(R.id.btn20Value), AppFont.colorHint)

        requireView().findViewById<RelativeLayout>(R.id.btnOther)
            .setBackgroundColor(Color.parseColor("#F1B332"))
        AppFont.setPercentageFont(
            requireView().findViewById<TextView>(R.id.btnOtherText),
            AppFont.color222222
        )
    }

    /**
     * Asks for the card's CVV before a connected payment. Cancel closes the dialog. Enter closes
     * it, builds the multipart form (signature, store string, auth token, bill code, tip and CVV)
     * and hands it to the presenter.
     */
    @SuppressLint("InflateParams")
    private fun showCvvDialog() {
        // The dialog hosts the view, so no parent is passed to inflate; that is what the
        // suppressed lint warning concerns.
        val dialogView = LayoutInflater.from(homeActivity).inflate(R.layout.cvv_dialog, null)
        val alertDialog: AlertDialog = AlertDialog.Builder(homeActivity)
            .setView(dialogView)
            .show()
        AppFont.setCVVDescFont(dialogView.findViewById(R.id.text_cvv_info))
        AppFont.setCVVFieldFont(dialogView.findViewById(R.id.etCvv))
        // Enter starts disabled, matching the CVV field that is emptied on the next line.
        Engine().setEnableButton(dialogView.findViewById<ImageButton>(R.id.btnEnter), false)
        dialogView.findViewById<EditText>(R.id.etCvv).setText("")
        dialogView.findViewById<EditText>(R.id.etCvv).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Enter becomes available once a CVV has been typed
                Engine().setEnableButton(
                    dialogView.findViewById<ImageButton>(R.id.btnEnter),
                    editable.isNotEmpty()
                )
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })

        dialogView.findViewById<ImageButton>(R.id.btnCancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    alertDialog.dismiss()
                    Engine().hideSoftKeyboard(homeActivity)
                }
            })

        // The Enter button is found through the dialog, which show() has already built from
        // dialogView, so it is the same button the watcher enables.
        alertDialog.findViewById<ImageButton>(R.id.btnEnter)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    alertDialog.dismiss()
                    Engine().hideSoftKeyboard(homeActivity)
                    homeActivity.presenter.showProgress()
                    // The tip label is looked up in the activity first. If it is not there, the
                    // tip part is sent as an empty string.
                    val amountTip = if (activity?.findViewById<TextView>(R.id.txt_total_tip) != null) {
                        requireView().findViewById<TextView>(R.id.txt_total_tip).text.toString()
                            .replace(
                                "$",
                                ""
                            )
                    } else {
                        ""
                    }
                    val imageRequestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), getBytes())
                    // Here the signature part is named signature, whereas the normal payment sends
                    // it as image.
                    val body =
                        MultipartBody.Part.createFormData("signature", "image.jpg", imageRequestFile)
                    val storeID = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "APP_KEY_PLACEHOLDER")
                    val profileID =
                        RequestBody.create(
                            "multipart/form-data".toMediaTypeOrNull(),
                            Engine().getAuthToken(mySharedPreferences)!!
                        )
                    val billCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), code!!)
                    val totalTip = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), amountTip)
                    val cvvEditText =
                        RequestBody.create(
                            "multipart/form-data".toMediaTypeOrNull(),
                            dialogView.findViewById<EditText>(R.id.etCvv).text.toString()
                        )
                    val method = getString(R.string.ApiCall_pay_connected_payment)
                    homeActivity.presenter.showProgress()
                    presenter!!.payBillConnectedPayment(
                        method,
                        profileID,
                        storeID,
                        billCode,
                        totalTip,
                        cvvEditText,
                        body
                    )
                }
            })
    }

    /**
     * Offers to open payment management when no card is on file. Either button dismisses the
     * dialog and resets alertDialogBuilder. The dialog cannot be cancelled by back or outside
     * taps, so the buttons are its only way to close, which keeps the builder guard accurate.
     * Failures while building or showing the dialog are printed and swallowed.
     */
    private fun showNoCCDialog() {
        try {
            // A non-null builder means the dialog is still open, so another tap on pay does
            // nothing.
            if (alertDialogBuilder == null) {
                alertDialogBuilder = AlertDialog.Builder(homeActivity)
                alertDialogBuilder!!.setMessage(getString(R.string.add_credit_card))
                    .setCancelable(false).setPositiveButton("Manage Payment",
                        object : DialogInterface.OnClickListener {
                            // Opens the connected or the regular payment management screen,
                            // matching the saved location's payment type.
                            override fun onClick(dialog: DialogInterface, id: Int) {
                                dialog.dismiss()
                                alertDialogBuilder = null
                                if (savedLocation.connectedPayment) {
                                    homeActivity.presenter.openFragment(
                                        ManageConnectedPaymentFragment(),
                                        AppConstants.TAG_MANAGE_CONNECTED_PAYMENT
                                    )
                                } else {
                                    homeActivity.presenter.openFragment(
                                        ManagePaymentFragment(),
                                        AppConstants.TAG_MANAGE_PAYMENT
                                    )
                                }
                            }
                        }).setNegativeButton("Cancel",
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, id: Int) {
                                dialog.dismiss()
                                alertDialogBuilder = null
                            }
                        })
                val alert = alertDialogBuilder!!.create()
                alert.setTitle(R.string.app_name)
                alert.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles an expired card. It hides progress, wipes the signature, blocks the pay button until
     * setUserHasCC clears the flag, and offers a way to manage payment.
     */
    override fun errorDateExpired() {
        homeActivity.presenter.dismissProgress()
        signatureView.clearSignature()
        isExpiredDate = true
        disablePayButton()
        Engine().showMsgDialogManagePayment(
            getString(R.string.app_name),
            getString(R.string.ExpiredCCDate),
            getString(R.string.manage_payment_title),
            getString(R.string.cancel),
            homeActivity
        )
    }

    /**
     * Renders the signature pad, background included, to a 400 by 400 JPEG at quality 100. A pad
     * of any aspect ratio is stretched to that square. A null bitmap gives an empty array.
     */
    fun getBytes(): ByteArray {
        var signature = signatureView.signature
        signature = if (signature != null) {
            Bitmap.createScaledBitmap(signature, 400, 400, true)
        } else {
            signature
        }
        val stream = ByteArrayOutputStream()
        signature?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Packs the billed amount and the bill code for the confirmation screen, marked as not already
     * paid. onSuccessPay uses it.
     */
    fun getFragment(fragment: BaseFragment, amountBilled: Double): BaseFragment {
        val bundle = Bundle()
        bundle.putDouble("extraBalance", amountBilled)
        bundle.putBoolean("isAlreadyPayed", false)
        bundle.putString("extraCode", code)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Passes the receipt details to the check details screen under the extraReceiptDetails key.
     */
    fun getFragment(
        fragment: BaseFragment,
        receipt: PayCodeResponse.Receipt
    ): BaseFragment {
        val bundle = Bundle()
        bundle.putParcelable("extraReceiptDetails", receipt)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Turns a payment error code into its message and shows it. Any code not listed gets the
     * OtherError text.
     */
    override fun handleErrorBasedOnCode(code: Int) {
        homeActivity.presenter.dismissProgress()
        val errorDescription = when (code) {
            AppConstants.invalidCVVError -> getString(R.string.CardError)
            AppConstants.cvvAuthenticationError -> getString(R.string.CVVAuthentication)
            AppConstants.storeProcessError -> getString(R.string.StoreProcessIssue)
            AppConstants.timeoutNCRError -> getString(R.string.NCRTimeout)
            AppConstants.serverErrorPOS -> getString(R.string.ServerErrorPOS)
            AppConstants.storePaymentError -> getString(R.string.StoreLevelPaymentError)
            else -> getString(R.string.OtherError)
        }
        Engine().showMsgDialog(getString(R.string.app_name), errorDescription, homeActivity)
    }

    /**
     * homeActivity is set here, and the fragment lifecycle runs onAttach before onCreate, so every
     * later use can rely on it. A host that is not MainActivity makes the cast throw
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    /**
     * Dispatches every registered control by id. v is assumed to be non-null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn15 -> setTip15()
            R.id.btn18 -> setTip18()
            R.id.btn20 -> setTip20()
            R.id.softKeyTrigger, R.id.btnOther, R.id.btnOtherText -> setTipOther()
            R.id.btn_cancel -> homeActivity.onBackPressed()
            // Payment path: with no card on file the add-card dialog opens; a connected-payment
            // location asks for the CVV first; otherwise the normal payment is sent right away.
            R.id.btn_pay -> if (userHasCC) {
                if (savedLocation.connectedPayment) {
                    showCvvDialog()
                } else {
                    sendDataNormalPayment()
                }
            } else {
                showNoCCDialog()
            }

            // Fetches the bill again by its code. onSendCodeSuccess then replaces receipt and
            // redraws the fields.
            R.id.btn_refresh -> {
                homeActivity.showProgress()
                presenter!!.sendCode(
                    getString(R.string.ApiCall_receipts_code),
                    Engine().getAuthToken(mySharedPreferences),
                    code
                )
            }

            R.id.tvCheckDetailsLink -> {
                homeActivity.openFragment(
                    getFragment(CheckDetailsFragment(), receipt!!.receipt),
                    AppConstants.TAG_CHECK_DETAILS
                )
            }
        }
    }

    /**
     * Reads the receipt, code and online-order flag from the arguments, builds the presenter and
     * injects the shared preferences. When the API service cannot be found, the app is restarted
     * and injection is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            receipt = bundle.getParcelable("extraReceipt")
            code = bundle.getString("extraCode")
            isFromOnlineOrder = bundle.getBoolean("isFromOnlineOrder")
        }
        homeActivity.onNavigationIconChange(true)
        // Null when either the app or its component is null.
        val apiService = homeActivity.app?.myComponent?.getNSRApiService()
        if (apiService != null) {
            presenter =
                PayBillPresenter(this, apiService)
        } else {
            // Returning early leaves presenter null and mySharedPreferences uninjected.
            homeActivity.restartApp()
            return
        }
        homeActivity.app?.myComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        avedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pay_bill, parent, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) presenter!!.onDestroy()
    }

    /**
     * The presenter's onDestroy is called on every pause as well as on destroy. onResume later
     * sends new requests through the same presenter.
     */
    override fun onPause() {
        super.onPause()
        if (presenter != null) presenter!!.onDestroy()
    }

    /**
     * Reloads the saved location each time the screen returns, because the payment type decides
     * which details request runs and how the pay button proceeds. Both branches show progress,
     * which setUserHasCC, errorDateExpired and the error callbacks dismiss.
     */
    override fun onResume() {
        super.onResume()
        savedLocation = Engine().getSavedLocationData(mySharedPreferences)
        if (savedLocation.connectedPayment) {
            homeActivity.presenter.showProgress()
            val prof = Engine().getAuthToken(mySharedPreferences)
            presenter!!.getConnectedPaymentDetails(
                getString(R.string.ApiCall_connected_payment_token_details),
                prof,
                mySharedPreferences,
                getString(R.string.ApiCall_connected_payment_session)
            )
        } else {
            homeActivity.presenter.showProgress()
            presenter!!.getNormalPaymentDetails(
                getString(R.string.ApiCall_payment_info),
                mySharedPreferences
            )
        }
        // Redraws the amounts, which also resets the tip to its default choice.
        setFields()
    }

    /**
     * A refresh succeeded. The new bill replaces receipt, and the labels and default tip are
     * redrawn from it.
     */
    override fun onSendCodeSuccess(response: PayCodeResponse) {
        homeActivity.presenter.dismissProgress()
        receipt = response
        setFields()
    }

    /**
     * Moves to the confirmation screen with the amount the presenter reports as billed.
     */
    override fun onSuccessPay(totalBilled: Double) {
        homeActivity.presenter.dismissProgress()
        homeActivity.presenter.openFragment(
            getFragment(PayConfirmationFragment(), totalBilled),
            AppConstants.TAG_PAYMENT_CONFIRMATION
        )
    }

    /**
     * Order matters here. setFields reads receipt and the views, the listeners attach after the
     * default tip is set, and the signature pad is created last. signatureView exists only from
     * this point on, and the callbacks that clear it depend on that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFonts()
        setFields()
        setListeners()
        signatureView = SignatureView(homeActivity)
        signatureView.clearSignature()
        // Pay stays off until the pad is touched.
        disablePayButton()
        requireView().findViewById<LinearLayout>(R.id.layout_signature_container)
            .addView(signatureView)
    }

    /**
     * Card details have arrived. The signature is wiped and pay is disabled so the user signs
     * again, and any earlier expiry flag is cleared.
     */
    override fun setUserHasCC(hasCC: Boolean) {
        homeActivity.presenter.dismissProgress()
        signatureView.clearSignature()
        disablePayButton()
        userHasCC = hasCC
        isExpiredDate = false
    }

    /**
     * getString needs the fragment to be attached, so errors arriving after it has left are
     * dropped.
     */
    override fun showError(msgError: String) {
        if (isAdded) {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(getString(R.string.app_name), msgError, homeActivity)
        }
    }

    override fun showGenericError() {
        if (isAdded) {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.handle_blank_pop_up),
                homeActivity
            )
        }
    }

    /**
     * Clears the stored session data. The message dialog is shown only when content is not empty.
     */
    override fun unauthorized(content: String) {
        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(mySharedPreferences)
        if (content.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name), content, activity!!,
                true
            )
        }
    }

    /**
     * Signature pad. Every stroke goes into one white Path drawn on a dark background, and each
     * touch event redraws only the region around its new segment. The path keeps growing across
     * touches until clearSignature resets it.
     */
    inner class SignatureView(context: Context) : View(context) {
        val strokeWidth =   // Pen thickness in pixels
            9f
        /**
         * Half the pen width pads the redraw region so the stroke's edges beyond the touch points
         * are repainted.
         */
        private val halfStrokeWidth = strokeWidth / 2
        private val paint = Paint()
        val path = Path()
        private var lastTouchX = 0f
        private var lastTouchY = 0f
        /**
         * Bounds of the points added by the current event, in view coordinates.
         */
        private val dirtyRect = RectF()
        /**
         * Set once a stroke moves 10 pixels or more from where it started. Nothing in this class
         * resets it.
         */
        var deactivateValidation = false
        /**
         * position1 is where the latest touch began; position2 is the latest move point.
         */
        var position1: Point? = null
        var position2: Point? = null
        /**
         * Grows the rect to include one point. Each axis can be exceeded on only one side, because
         * the rect already spans from its minimum to its maximum.
         */
        private fun expandDirtyRect(historicalX: Float, historicalY: Float) {
            if (historicalX < dirtyRect.left) {
                dirtyRect.left = historicalX
            } else if (historicalX > dirtyRect.right) {
                dirtyRect.right = historicalX
            }
            if (historicalY < dirtyRect.top) {
                dirtyRect.top = historicalY
            } else if (historicalY > dirtyRect.bottom) {
                dirtyRect.bottom = historicalY
            }
        }

        /**
         * Starts the rect from the segment between the previous touch point and this one. For
         * example, (10,10) to (30,5) gives left 10, right 30, top 5 and bottom 10.
         */
        private fun resetDirtyRect(eventX: Float, eventY: Float) {
            dirtyRect.left = Math.min(lastTouchX, eventX)
            dirtyRect.right = Math.max(lastTouchX, eventX)
            dirtyRect.top = Math.min(lastTouchY, eventY)
            dirtyRect.bottom = Math.max(lastTouchY, eventY)
        }

        /**
         * Empties the path and redraws the whole view, leaving only the background.
         */
        fun clearSignature() {
            path.reset()
            invalidate()
        }

        /**
         * Each read draws the view at its current size into a new RGB_565 bitmap.
         */
        val signature: Bitmap?
            get() {
                val returnedBitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                val canvas = Canvas(returnedBitmap)
                draw(canvas)
                return returnedBitmap
            }

        override fun onDraw(canvas: Canvas) {
            canvas.drawPath(path, paint)
        }

        /**
         * Returns true for down, move and up so the view keeps receiving the gesture. Any other
         * action returns false and changes nothing.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val eventX = event.x
            val eventY = event.y
            when (event.action) {
                // A new stroke starts as a separate subpath so earlier strokes stay. Returning
                // here skips the partial redraw below.
                MotionEvent.ACTION_DOWN -> {
                    path.moveTo(eventX, eventY)
                    lastTouchX = eventX
                    lastTouchY = eventY
                    position1 = Point(eventX.toInt(), eventY.toInt())
                    // Touching the pad is what unlocks the pay button.
                    enablePayButton()
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    resetDirtyRect(eventX, eventY)
                    val historySize = event.historySize
                    // Historical points are the samples batched into this event since the previous
                    // one. Adding each of them keeps fast strokes from being drawn as straight
                    // chords.
                    for (i in 0 until historySize) {
                        val historicalX = event.getHistoricalX(i)
                        val historicalY = event.getHistoricalY(i)
                        expandDirtyRect(historicalX, historicalY)
                        path.lineTo(historicalX, historicalY)
                    }
                    path.lineTo(eventX, eventY)
                    position2 = Point(eventX.toInt(), eventY.toInt())
                    // Straight-line distance from the stroke's start to this point. From (100,100)
                    // to (106,108) it is the square root of 36 plus 64, which is 10 and meets the
                    // threshold.
                    val distance = Math.sqrt(
                        Math.pow((position1!!.x - position2!!.x).toDouble(), 2.0) + Math.pow(
                            (position1!!.y - position2!!.y).toDouble(),
                            2.0
                        )
                    )
                    if (distance >= 10) {
                        deactivateValidation = true
                    }
                }

                // Lifting the finger adds the remaining samples and the last point in the same way
                // as a move, but without the distance check.
                MotionEvent.ACTION_UP -> {
                    resetDirtyRect(eventX, eventY)
                    val historySize = event.historySize
                    var i = 0
                    while (i < historySize) {
                        val historicalX = event.getHistoricalX(i)
                        val historicalY = event.getHistoricalY(i)
                        expandDirtyRect(historicalX, historicalY)
                        path.lineTo(historicalX, historicalY)
                        i++
                    }
                    path.lineTo(eventX, eventY)
                }

                else -> return false
            }
            // Redraws only the padded dirty rect. For a rect spanning 10 to 30 across and 5 to 10
            // down, with a 4.5 pad, the area is 5,0 to 34,14 after truncation to Int.
            invalidate(
                (dirtyRect.left - halfStrokeWidth).toInt(),
                (dirtyRect.top - halfStrokeWidth).toInt(),
                (dirtyRect.right + halfStrokeWidth).toInt(),
                (dirtyRect.bottom + halfStrokeWidth).toInt()
            )
            // Remembered so the next event's rect starts from this point.
            lastTouchX = eventX
            lastTouchY = eventY
            return true
        }

        /**
         * Sets up an antialiased, round-joined white stroke at the pen width over a dark fill, and
         * makes the view fill its container.
         */
        init {
            paint.isAntiAlias = true
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeWidth = strokeWidth
            setBackgroundColor(Color.parseColor("#111111"))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
}
