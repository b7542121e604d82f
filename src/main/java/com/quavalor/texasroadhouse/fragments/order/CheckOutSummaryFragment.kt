/*
 * Shows the checkout summary of the current basket: an item list, subtotal, tax and total, a
 * discount-code field, the store's contact details and, for logged-in users, a favorite checkbox.
 * onCreate builds a SummaryPresenter from the app component's API service and resolves siteId.
 * onViewCreated then asks the presenter for company settings and site info and builds the view.
 * Results come back through the SummaryView callbacks: initMaxOrderTotalAmount, onSiteInfo,
 * onDiscountApply, showError and unauthorized. The discount fields, mIsFavorite and siteDetail
 * carry state from those callbacks and the checkbox into the total calculation and the hand-off to
 * PaymentFragment.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.CheckOutAdapter
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.SummaryPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.KeyboardAwareLinearLayout
import com.quavalor.texasroadhouse.utilis.OrderHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as the presenter's SummaryView and as the click listener for the cancel, apply and checkout
 * controls; several SummaryView callbacks are left empty because this screen ignores them.
 */
class CheckOutSummaryFragment : BaseFragment(), View.OnClickListener, SummaryPresenter.SummaryView {
    /**
     * Set in onAttach by casting the host activity, so a host other than MainActivity throws
     * ClassCastException there.
     */
    lateinit var homeActivity: MainActivity
    /**
     * Stays uninitialized when onCreate bails out to restartApp, which is why onDestroy, onPause
     * and getCompanySettings check isInitialized before touching it.
     */
    lateinit var presenter: SummaryPresenter
    /**
     * Taken from Engine().siteId, falling back to basketSiteId; getSiteInfo only runs when this is
     * non-null and appends it to the site request path.
     */
    var siteId: String? = null
    /**
     * Becomes true only in onDiscountApply with a positive comp value; nothing in this class sets
     * it back, so later codes skip the item-discount warning in applyDiscountCode.
     */
    var mUseDiscountCode = false
    /**
     * Amount subtracted from subtotal plus tax by setCheckOutData while mUseDiscountCode is true.
     */
    var mDiscountAmount = 0.0
    /**
     * Filled by updateContactInfo and passed to PaymentFragment under "siteAddressData"; it is
     * still null if the site info never arrived.
     */
    var siteDetail: SiteDetailResponse? = null
    /**
     * Mirrors the favorite checkbox and is forced to false for users who are not logged in;
     * goToPayment reads it to decide whether to build a favorite name.
     */
    var mIsFavorite: Boolean = false

    /**
     * Created on first use; getSiteInfo only reads its data field as a gate, while the request
     * values come from members accessed through the CloudConnectValues class itself.
     */
    private val cloudConnectValue: CloudConnectValues by lazy { CloudConnectValues() }

    /**
     * Filled by the component's inject call in onCreate and used for the login check and for
     * clearing the session in unauthorized.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * homeActivity must be set here because onCreate reads it before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before anything that reads sharedPreferences; if app or
        // myComponent is null the safe calls skip it, but the service lookup below is then null
        // too and the restart path is taken.
        homeActivity.app?.myComponent?.inject(this)
        val nsrApiService = homeActivity.app?.myComponent?.getNSRApiService()
        // Without an API service there is no presenter, so the app is restarted and the rest of
        // setup is skipped.
        if (nsrApiService == null) {
            homeActivity.restartApp()
            return
        }
        presenter = SummaryPresenter(this, nsrApiService)

        // The basket's site id is the fallback when no current site is set.
        siteId = Engine().siteId
        if (siteId == null) {
            siteId = Engine().basketSiteId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_summary_checkout, container, false)
    }

    //--------------------------------------------------------------------
    override fun onDestroy() {
        super.onDestroy()
        // The guard covers the case where onCreate returned early and no presenter was built.
        if (this::presenter.isInitialized) presenter.onDestroy()
        // Dismisses any progress indicator left by a request that had not called back yet.
        homeActivity.presenter.dismissProgress()
    }

    override fun finalTotal(totalPrice: Double) {
    }
    //--------------------------------------------------------------------

    override fun initMaxOrderTotalAmount(value: Double) {
        // Callback for the company-settings request; shows the maximum payable order amount
        // without cents.
        val textViewPaymentOver = requireView().findViewById<TextView>(R.id.taxInfoOver)
        textViewPaymentOver.text =
            getString(R.string.PaymentOver, OrderHelper.priceNoCent(value))
    }

    override fun onConnectedPayment(isConnectedPayment: Boolean) {
    }

    override fun onDiscountApply(value: String?, compValue: Double?) {
        // The dismissal is posted through runOnUiThread, while the view updates below run on
        // whichever thread delivered the callback.
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
        }
        // A null, zero or negative comp value changes nothing except dismissing the progress. For
        // example, 5.0 sets mDiscountAmount to 5.0 and shows it in the discount label.
        if (compValue != null && compValue.compareTo(0) > 0) {
            mUseDiscountCode = true
            mDiscountAmount = compValue
            val tvDiscountName = requireView().findViewById<TextView>(R.id.tvDiscountName)
            tvDiscountName.visibility= View.VISIBLE
            val tvDiscountPrice = requireView().findViewById<TextView>(R.id.tvDiscountPrice)
            tvDiscountPrice.visibility= View.VISIBLE
            val tvDiscountPrice1 = requireView().findViewById<TextView>(R.id.tvDiscountPrice)
            tvDiscountPrice1.text =
                getString(R.string.DiscountPrice, OrderHelper.priceFormat(compValue))

            // Resets compValue on every checkout basket item's salesItem before rebuilding; the
            // safe call skips items without a salesItem.
            val basketItems = Engine().checkOutBasket
            for (itemCount in basketItems.indices) {
                val salesItem = basketItems[itemCount].salesItem
                salesItem?.compValue = null
            }

            // The rebuild runs setCheckOutData again, which now takes the discount branch.
            buildSummaryView() //build summary view with new total
        }
    }

    override fun onFailedItems(failedItems: ArrayList<BasketItem>) {
    }

    override fun onPause() {
        // The resize mode set in onResume applies only while this screen is in front; it is
        // switched back before pausing. activity!! throws if the fragment is already detached.
        activity!!.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onPause()
        // Runs on every pause as well as in onDestroy, so the presenter's onDestroy can be called
        // more than once for one fragment.
        if (this::presenter.isInitialized) presenter.onDestroy()
        homeActivity.presenter.dismissProgress()
    }

    override fun onResume() {
        super.onResume()
        // ADJUST_RESIZE lets the window shrink when the soft keyboard opens, so the discount field
        // stays reachable.
        activity!!.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        homeActivity.onNavigationIconChange(true)
    }

    override fun onSiteInfo(t: SiteDetailResponse) {
        // Ends the progress that getSiteInfo started before it fills in the contact block.
        homeActivity.presenter.dismissProgress()
        updateContactInfo(t)
    }

    override fun onSuccessSubmitOrder() {
    }

    /**
     * The order matters: the toolbar and the action button (with this as its listener) come first,
     * then the recycler's layout manager, then the server requests, then the listeners, and
     * finally buildSummaryView, which sets the adapter and fills the labels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        OrderHelper.setupToolbar(
            homeActivity,
            view,
            getString(R.string.order_summary), false
        )
        OrderHelper.setupActionButton(
            getString(R.string.CheckOut),
            view,
            this, true
        )

        //----------------------------------------------------------------------
        val layoutManager = LinearLayoutManager(homeActivity)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.container)
        recyclerView.layoutManager = layoutManager

        //get max allow amount
        getCompanySettings()

        // Site info is requested only when onCreate resolved a site id.
        if (siteId != null) {
            getSiteInfo()
        }
        setListener()

        buildSummaryView()
    }

    override fun promiseTimeError() {
    }

    /**
     * Any error reported by the presenter also resets the maximum-amount label to
     * AppConstants.MaxOrderTotalAmountDefault before the message is shown.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()

        val textViewPaymentOver = requireView().findViewById<TextView>(R.id.taxInfoOver)
        textViewPaymentOver.text = getString(
            R.string.PaymentOver,
            OrderHelper.priceNoCent(AppConstants.MaxOrderTotalAmountDefault)
        )
        Engine().showMsgDialog(
            getString(R.string.app_name),
            error,
            homeActivity
        )
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name), getString(R.string.alert_generic_error_message),
            homeActivity
        )
    }

    override fun showPutOrderError(error: String) {
    }

    override fun showRetryError(requestType: Int) {
    }

    /**
     * Clears the stored login data; the dialog is shown only when the server sent a non-empty
     * message.
     */
    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        var messageNotif: String = message
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (messageNotif.isNotEmpty())
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name), messageNotif, this.activity!!, true
            )
    }

    //---------------------------------------------------------------------------------
    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch and does nothing. The checkout path is
        // reached through either id that setupActionButton may report.
        when (view?.id) {
            R.id.btnCancel -> {
                cancelOrder()
            }
            R.id.btnCheckOut, R.id.actionButtonLayout -> {
                goToPayment()
            }
            R.id.btnApply -> {
                applyDiscountCode()
            }

        }
    }

    /**
     * An empty or whitespace-only code shows a prompt. Otherwise, if no order discount is applied
     * yet and CheckOutAdapter's class-level mHasItemDiscount flag is set, a discount warning
     * dialog is shown instead of sending the code. In every other case the code goes to
     * applyDiscount.
     */
    private fun applyDiscountCode() {
        Engine().hideSoftKeyboard(homeActivity)
        val discountCode =
            requireView().findViewById<View>(R.id.etCode) as EditText
        if (discountCode.text.toString().trim().isEmpty()) {
            Engine().showMsgDialog("", getString(R.string.EnterCouponCodeMsg), homeActivity)
        } else {
            if (!mUseDiscountCode && CheckOutAdapter.mHasItemDiscount) {
                Engine()
                    .showDiscountMsgDialog(homeActivity, getString(R.string.DiscountMsg))
            } else {
                applyDiscount()
            }
        }
    }

    //--------------------------------------------------------------------------------------------
    private fun cancelOrder() {
        //Empty shopping basket
        Engine().clearBasket()
        // The basket, its site id, the stored order id and the checkout basket are all cleared
        // before leaving, so the next order starts empty.
        Engine().basketSiteId = ""
        // A fresh OrderBasket is built only to clear the stored orderID.
        OrderBasket(homeActivity).orderID = null
        Engine().clearCheckOutBasket()

        //Clear all summary view
        homeActivity.supportFragmentManager.popBackStack(
            AppConstants.TAG_ONLINE_ORDER_CHECKOUT,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * With no network it only shows a dialog. A user who is neither logged in nor has guest info
     * is sent back by popping everything up to and including the TAG_ONLINE_ORDER entry. Everyone
     * else gets the favorite name set and the payment screen opened.
     */
    private fun goToPayment() {
        if (!Engine().isNetworkAvailable(homeActivity)) {
            Engine().showMsgDialog(
                "",
                getString(R.string.alert_check_connection),
                homeActivity
            )
            return
        }

        if (!Engine().checkIfLogin(sharedPreferences) && Engine().guestInfo == null) {
            homeActivity.supportFragmentManager.popBackStack(
                AppConstants.TAG_ONLINE_ORDER, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            if (mIsFavorite) {
                // Formats device time as month-day-year with 24-hour time in the US locale;
                // together with the order id it fills the FavoriteOrder string.
                val formatter = SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US)
                val deviceDate = Date()
                val deviceDateTime = formatter.format(deviceDate)

                // If orderID is null, toString yields the literal text null inside the favorite
                // name.
                val orderId = OrderBasket(homeActivity).orderID.toString()
                Engine.tempFavoriteName = getString(
                    R.string.FavoriteOrder,
                    orderId,
                    deviceDateTime
                )
            } else {
                // Reset on every non-favorite checkout so a name built earlier is not carried
                // over.
                Engine.tempFavoriteName = ""
            }
            //---
            homeActivity.presenter.openFragment(
                getFragment(),
                AppConstants.TAG_MANAGE_PAYMENT
            )
        }
    }

    /**
     * The payment screen gets siteDetail as a parcelable under "siteAddressData", which is null if
     * site info never arrived.
     */
    private fun getFragment(): BaseFragment {
        val bundle = Bundle()
        bundle.putParcelable("siteAddressData", siteDetail)
        val fragment = PaymentFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Checks the code again, since this method can be called on its own. The progress it shows is
     * dismissed by onDiscountApply or by the error callbacks.
     */
    fun applyDiscount() {
        val discountCodeName =
            requireView().findViewById<View>(R.id.etCode) as EditText
        val discountCode = discountCodeName.text.toString().trim()
        if (discountCode.isEmpty()) return
        homeActivity.presenter.showProgress()
        presenter.applyDiscount(homeActivity, discountCode)
    }
    //--------------------------------------------------------------------------------------------

    private fun getSiteInfo() {
        //all information inside of the site
        if (!Engine().isNetworkAvailable(homeActivity)) {
            // Without a network no progress is shown and no request is sent.
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(
                    R.string.text_error_network_connection
                ),
                homeActivity
            )
        } else {
            homeActivity.presenter.showProgress()

            if (cloudConnectValue.data != null) {
                // The URL is a plain concatenation of the customer root, the sites path resource
                // and siteId, with no separators added.
                presenter.getSiteInfo(
                    CloudConnectValues.cloudData.aoo_customer_root + getString(R.string.ApiCall_Sites) + siteId,
                    CloudConnectValues.newUsername,
                    CloudConnectValues.cloudData.company_code
                )
            } else {
                // Without cloud data the progress just started is dismissed and a popup is shown
                // instead of a request.
                homeActivity.presenter.dismissProgress()
                Engine().showMsgDialog(
                    getString(R.string.app_name),
                    getString(R.string.handle_blank_pop_up),
                    homeActivity
                )
            }
        }
    }

    //--------------------------------------------------------------------------------------------
    private fun setListener() {
        // Only cancel and apply are wired here; the checkout control is wired by setupActionButton
        // in onViewCreated.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnApply).setOnClickListener(this)
    }

    //request company settings from the server
    //the result gives the max order total amount
    private fun getCompanySettings() {
        // getCompanySettings is called from onViewCreated, which can run even when onCreate exited
        // before creating the presenter.
        if (!this::presenter.isInitialized) return
        presenter.getCompanySettings(getString(R.string.ApiCall_company_settings))
    }

    // Show sub-total, tax and total prices
    private fun setCheckOutData() {
        // With a discount, total = subtotal + tax − discount; for example 20.00 + 1.60 − 5.00 =
        // 16.60. The tip base is the subtotal alone.
        if (mUseDiscountCode) {
            val totalPrice =
                (OrderBasket(homeActivity).subTotalAmount + OrderBasket(homeActivity).taxAmount - mDiscountAmount)
            val tvPrice =
                requireView().findViewById<TextView>(R.id.tvPrice)
            tvPrice.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount)
            val tvTaxPrice =
                requireView().findViewById<TextView>(R.id.tvTaxPrice)
            tvTaxPrice.text = OrderHelper.priceFormat(OrderBasket(homeActivity).taxAmount)
            val tvTotalPrice = requireView().findViewById<TextView>(R.id.tvTotalPrice)
            tvTotalPrice.text =
                OrderHelper.priceFormat(totalPrice)

            // Set Sub-Total To use for Tip Calculation
            // with only sub-total
            Engine.tempSubTotalForTipCalculation =
                OrderBasket(homeActivity).subTotalAmount
        } else {
            // Without a discount the shown total is totalAmount, and the tip base is totalAmount
            // minus tax; for example 21.60 − 1.60 = 20.00.
            val totalPrice =
                OrderBasket(
                    homeActivity
                ).totalAmount - OrderBasket(homeActivity).taxAmount
            val tvPrice =
                requireView().findViewById<TextView>(R.id.tvPrice)
            tvPrice.text = OrderHelper.priceFormat(OrderBasket(homeActivity).subTotalAmount)
            val tvTaxPrice =
                requireView().findViewById<TextView>(R.id.tvTaxPrice)
            tvTaxPrice.text = OrderHelper.priceFormat(OrderBasket(homeActivity).taxAmount)
            val tvTotalPrice =
                requireView().findViewById<TextView>(R.id.tvTotalPrice)
            tvTotalPrice.text = OrderHelper.priceFormat(OrderBasket(homeActivity).totalAmount)

            // Set Sub-Total To use for Tip Calculation
            // with only sub-total
            Engine.tempSubTotalForTipCalculation = totalPrice
        }
    }

    /**
     * Suppresses lint's check of format argument types for the string resources used below, such
     * as passing the item count as a string.
     */
    @SuppressLint("StringFormatMatches")
    private fun buildSummaryView() {
        // Any exception, such as a missing view, is printed and skips the rest of the build, so
        // later labels, totals or the list may not update.
        try {
            //get all data in basket
            val orderItems: ArrayList<BasketItem> = Engine().checkOutBasket
            // The count comes from OrderBasket, not from the size of orderItems.
            val totalItem = OrderBasket(homeActivity).count

            val tvCount = requireView().findViewById<TextView>(R.id.tvCount)
            tvCount.text = getString(R.string.TotalCount, totalItem.toString())
            AppFont.setFontTypeBold(
                requireView().findViewById<TextView>(R.id.tvCount),
                17, "f1b332",
                AppFont.UniversLTPro65Bold
            )

            AppFont.setFontTypeBold(
                requireView().findViewById<Button>(R.id.btnCancel),
                12,
                "150F02",
                AppFont.UniversLTPro65Bold
            )
            val tvName = requireView().findViewById<TextView>(R.id.tvName)
            tvName.text = getString(R.string.sub_total)
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvName),
                    14, "FFFFFF",
                    AppFont.UniversLTPro55Roman
            )
            val tvTaxName = requireView().findViewById<TextView>(R.id.tvTaxName)
            tvTaxName.text = getString(R.string.tax)
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvTaxName),
                    14, "FFFFFF",
                    AppFont.UniversLTPro55Roman
            )
            val tvTotalName = requireView().findViewById<TextView>(R.id.tvTotalName)
            tvTotalName.text = getString(R.string.total)
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvTotalName),
                    16, "FFFFFF",
                    AppFont.UniversLTPro65Bold
            )

            // discount code views
            requireView().findViewById<View>(R.id.layout_discount).visibility = View.VISIBLE
            AppFont.setFontTypeRegular(
                    requireView().findViewById<EditText>(R.id.etCode),
                    14, "FFFFFF", AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeRegular(
                    requireView().findViewById<Button>(R.id.btnApply),
                    14, "150F02", AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvPrice),
                    16, "FFFFFF", AppFont.UniversLTPro65Bold
            )
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.taxInfoOver),
                    14, "FFFFFF", AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvTaxPrice),
                    16, "FFFFFF", AppFont.UniversLTPro65Bold
            )
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvTotalPrice),
                    18, "FFFFFF", AppFont.UniversLTPro65Bold
            )

            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.btnTextTime),
                    16, "150F02", AppFont.UniversLTPro65Bold
            )
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvDiscountName),
                    14, "FFFFFF", AppFont.UniversLTPro55Roman
            )
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>(R.id.tvDiscountPrice),
                    16, "FFFFFF", AppFont.UniversLTPro65Bold
            )

            // Hides the bottom action buttons while the soft keyboard is open and shows them again
            // when it closes.
            requireView().findViewById<KeyboardAwareLinearLayout>(R.id.keyboard_aware_container)
                    .setOnKeyboardChangedListener(object :
                            KeyboardAwareLinearLayout.OnKeyboardChangedListener {
                        override fun onOpened() {
                            requireView().findViewById<View>(R.id.action_button_container).visibility = View.GONE
                        }

                        override fun onClosed() {
                            requireView().findViewById<View>(R.id.action_button_container).visibility = View.VISIBLE
                        }
                    })

            //if needed will display the message for time available
            if( Engine().orderingTime.isNotEmpty()){
                // The ordering-time text is set only when Engine has one; otherwise the layout's
                // text stays.
                val btnTextTime = requireView().findViewById<TextView>(R.id.btnTextTime)
                btnTextTime.text = Engine().orderingTime
            }

            //update with actual price
            setCheckOutData()

            //reset the setup flag of all modifiers
            for( itemCount in orderItems.indices ) {
                // Each item's modifier tree is reset before the new adapter is attached.
                val modifiers = orderItems[itemCount].modifiers
                clearSetUp( modifiers )
            }

            // A new adapter is created on every build, including the rebuild after a discount.
            setRecycleView( orderItems )


            //--------------------------------------------------------------------------------
            // favorite checkbox, only for logged in users
            if( Engine().checkIfLogin( sharedPreferences ) ) {
                // The favorite checkbox exists only for logged-in users; the listener keeps
                // mIsFavorite in step with it.
                requireView().findViewById<LinearLayout>(R.id.favourite_box).setVisibility(View.VISIBLE)
                AppFont.setFontTypeBold(
                        requireView().findViewById<TextView>(R.id.text_favourite),
                        16,
                        "FFFFFF",
                        AppFont.UniversLTPro65Bold
                )
                requireView().findViewById<CheckBox>(R.id.cb_favourite)
                        .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                                mIsFavorite = isChecked
                            }
                        })
            }else{
                requireView().findViewById<LinearLayout>(R.id.favourite_box).setVisibility(View.GONE)
                // Guests can never save a favorite, whatever state the checkbox had.
                mIsFavorite = false
            }

        } catch ( e: Exception) {
            // Failures are only logged; the screen stays as far as it got.
            e.printStackTrace()
        }
    }

    /**
     * Replaces any previous adapter with one built over the given list.
     */
    private fun setRecycleView( orderItems: ArrayList<BasketItem> ) {
        val checkOutAdapter = CheckOutAdapter( orderItems, homeActivity )
        val recyclerView = requireView().findViewById<RecyclerView>( R.id.container )
        recyclerView.adapter = checkOutAdapter
        checkOutAdapter.notifyDataSetChanged()
    }


    private fun updateContactInfo( t: SiteDetailResponse ) {
        //get site information
        try {
            // Stored before the view lookups, so the payment hand-off gets the data even if
            // formatting below fails.
            siteDetail = t

            // Missing site or field values become empty strings so the format calls always get all
            // their arguments.
            val siteName = t.site?.siteName ?: ""
            val streetLine1 = t.site?.addressLine1 ?: ""
            val streetLine2 = t.site?.addressLine2 ?: ""
            val city = t.site?.city ?: ""
            val state = t.site?.state ?: ""
            val postal = t.site?.postal ?: ""
            val phone = t.site?.voicePhone ?: ""
            // A non-empty second address line selects ContactInfo with seven arguments; otherwise
            // ContactInfoAdd is used without that line.
            if( streetLine2.isNotEmpty() && requireView().findViewById<TextView>( R.id.tv_contact_info ) != null ) {
                requireView().findViewById<TextView>( R.id.tv_contact_info  ).text = getString(
                        R.string.ContactInfo, siteName, streetLine1, streetLine2,
                        city, state, postal, phone)
            } else if( requireView().findViewById<TextView>( R.id.tv_contact_info ) != null ) {
                requireView().findViewById<TextView>( R.id.tv_contact_info  ).text = getString(
                        R.string.ContactInfoAdd, siteName, streetLine1, city, state, postal, phone)
            }
            AppFont.setFontTypeBold(
                    requireView().findViewById<TextView>( R.id.tv_contact_info ),
                    14,
                    "FFFFFF",
                    AppFont.UniversLTPro65Bold
            )
        }catch ( e: Exception ) {
            // Errors are logged and the contact block keeps its previous text.
            e.printStackTrace()
        }
    }

    //-----------------------------------------------------------------------------------------------
    private fun clearSetUp( mod: ArrayList<BasketModifier> ) {
        // Clears isModifierSetup on each modifier and, recursively, on its sub-modifiers. The depth
        // follows the modifier nesting.
        for( count in mod.indices ) {
            mod[ count ].isModifierSetup = false
            // An empty sub-modifier list ends the recursion for that branch.
            if ( mod[ count ].subModifiers.size > 0 ) {
                for (i in mod[count].subModifiers.indices) {
                    clearSetUp(mod[count].subModifiers)
                }
            }
        }
    }
}
