/*
 * Shows the order basket summary screen, lists the basket items, and carries the order through
 * pickup-time choice and checkout. onCreate resolves the site ID and builds two presenters that
 * share one API service. onViewCreated then asks for company settings, site details and pickup
 * times, and the presenter callbacks (finalTotal, onSiteInfo, onSuccessGetTimes, returnTimes,
 * initMaxOrderTotalAmount) fill in this fragment's fields and views. The basket lives in Engine
 * and OrderBasket rather than here, so each change to it (plus, minus, cancel, failed items, site
 * mismatch) is followed by buildSummaryView. Checkout runs its checks in order and then either
 * opens sign-up or goes through the connected-payment check to customer or payment lookup.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.SummaryAdapter
import com.quavalor.texasroadhouse.fragments.MainSignUpFragment
import com.quavalor.texasroadhouse.interfaces.SummaryAdapterInterface
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.CloudConnectValues.Companion.cloudData
import com.quavalor.texasroadhouse.model.CloudConnectValues.Companion.newUsername
import com.quavalor.texasroadhouse.model.GetTimesResponse
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.PickUpTimePresenter
import com.quavalor.texasroadhouse.ui.order.SummaryPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.Engine.Companion.canGoBack
import com.quavalor.texasroadhouse.utilis.Engine.Companion.isCheckOut
import com.quavalor.texasroadhouse.utilis.Engine.Companion.isFromGuest
import com.quavalor.texasroadhouse.utilis.Engine.Companion.openNextPage
import com.quavalor.texasroadhouse.utilis.OrderHelper
import com.quavalor.texasroadhouse.utilis.OrderHelper.priceFormat
import com.quavalor.texasroadhouse.utilis.OrderHelper.priceNoCent
import com.quavalor.texasroadhouse.utilis.OrderHelper.returnStartTime
import kotlinx.android.synthetic.main.fragment_order_summary.*
import javax.inject.Inject

class SummaryFragment : BaseFragment(), View.OnClickListener,
    SummaryAdapterInterface, SummaryPresenter.SummaryView, PickUpTimePresenter.PickUpTimeView {

    /**
     * Set in onAttach, which runs before onCreate, so onCreate can use it to reach the app
     * component.
     */
    private lateinit var homeActivity: MainActivity
    /**
     * Filled by the inject call in onCreate; it is read for the fallback site ID, the login check
     * and the stored customer ID.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Handles totals, site info, company settings, customer and payment lookups and order
     * submission, and reports back through the SummaryView callbacks.
     */
    lateinit var presenter: SummaryPresenter
    /**
     * Fetches the pickup slots; its results come back through onSuccessGetTimes and returnTimes.
     */
    lateinit var presenterTime: PickUpTimePresenter
    /**
     * Read from the arguments and passed on to ItemDetailFragment, both on the basket item and in
     * the bundle, when an item is edited.
     */
    private var isFromHistory = false

    /**
     * Created lazily on first use; its data must be non-null before getSiteInfo or getSiteTime
     * build a request URL.
     */
    private val cloudConnectValue by lazy {
        CloudConnectValues()
    }

    /**
     * The last pickup-times response; its first entry's key becomes dateForToday.
     */
    private var timeResponse: List<GetTimesResponse>? = null
    private var siteId: String? = null
    /**
     * Picker labels, one per pickup slot. The array stays empty until returnTimes fills it, and
     * onClick only opens the picker once it holds entries.
     */
    private var times = arrayOf<String>()
    /**
     * Order total last reported by finalTotal. checkOut tests it against the min and max limits,
     * and it stays 0.0 until the presenter reports.
     */
    private var subTotal = 0.0
    /**
     * Date key of the first times entry; it labels the date button in the picker dialog.
     */
    private var dateForToday = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity, because this cast throws ClassCastException for any other
        // activity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen before sharedPreferences is read in the site ID lookup below.
        homeActivity.app?.myComponent?.inject(this)

        // If the component or the API service is missing, the app restarts and onCreate returns
        // early with the presenters uninitialised, which is why onPause and onDestroy check
        // isInitialized.
        val nsrApiService = homeActivity.app?.myComponent?.getNSRApiService() ?: return homeActivity.restartApp()
        presenter = SummaryPresenter(this, nsrApiService)
        presenterTime = PickUpTimePresenter(this, nsrApiService)

        arguments?.let{
            // getBoolean returns false when the key is absent, so with no arguments the screen
            // acts as a normal order.
            isFromHistory = it.getBoolean("isFromHistoryOrder")
        }

        // Get the siteID
        siteId = if (Engine().siteId == null) {
            // Lookup order is Engine().siteId, then Engine().basketSiteId, then the stored SITE_ID
            // preference; the !! throws if that stored value is null.
            if (Engine().basketSiteId == null)
                Engine().getStringData(sharedPreferences, AppConstants.SITE_ID)!!
            else
                Engine().basketSiteId
        } else
            Engine().siteId;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom action button is labelled Checkout and uses this fragment as its listener;
        // onClick sends its container to checkOut.
        OrderHelper.setupToolbar(homeActivity, view,
            getString(R.string.order_summary), false)

        OrderHelper.setupActionButton(getString(R.string.CheckOut), view, this, true)

        // init item count
        tvCount!!.text = getString(R.string.ItemsCount, 0.toString())
        AppFont.setFontTypeBold(
            tvCount!!,
            17,
            "f1b332",
            AppFont.UniversLTPro65Bold
        )

        AppFont.setFontTypeBold(
            btnCancel!!,
            12,
            "150F02",
            AppFont.UniversLTPro65Bold
        )
        // Listeners are attached only after the synthetic views from the inflated layout are
        // available.
        setListener()

        // set the layout mManager
        val mManager = LinearLayoutManager(homeActivity)
        // container is the summary RecyclerView; setRecycleView replaces its adapter on every
        // rebuild.
        container?.layoutManager = mManager

        // Company settings are requested whether or not a site ID was found.
        getCompanySettings()
        // get the site information
        if (siteId != null) {
            // Site details and pickup times both need siteId in their request URLs, so they are
            // skipped when it is null.
            getSiteInfo()
            getSiteTime()
        }

        // This runs when the screen comes back after guest sign-up during checkout: the order goes
        // straight to submission with the guest's customer info. isFromGuest is then reset so that
        // a later view rebuild does not submit a second time.
        if (isCheckOut && isFromGuest && Engine().guestInfo != null) {
            val guestInfo = Engine().guestInfo
            homeActivity.presenter.showProgress()
            guestInfo?.customerInfo?.let {
                openNextPage = null
                presenter.doInBackground(homeActivity, it)
            }
            isFromGuest = false
        }

        buildSummaryView()
    }

    override fun onResume() {
        super.onResume()
        // Resize mode lets the window resize for the soft keyboard while this screen is shown;
        // onPause switches it back to ADJUST_NOTHING.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        homeActivity.onNavigationIconChange(true)

        if (siteId != null) {

            // check basket data is not null
            if (Engine().basketSiteId.isNotEmpty()) {
                // recheck the site is the same
                if (siteId != Engine().basketSiteId) {
                    // the basket has items from a different site
                    Engine().clearBasket()
                    Engine().basketSiteId = ""
                    OrderBasket(homeActivity).orderID = null
                    buildSummaryView()

                    Engine().showMsgDialog(
                        "",
                        getString(R.string.InvalidBasket),
                        homeActivity
                    )
                }
            }
        }
    }

    private fun setRecycleView(basket: ArrayList<BasketItem>) {
        // A new adapter is built over the current basket list on each call; it reports row actions
        // back through the SummaryAdapterInterface methods below.
        val adapter: RecyclerView.Adapter<SummaryAdapter.SummaryHolder> =
            SummaryAdapter(basket, homeActivity, this)
        container?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun buildSummaryView() {
        // Any exception in the rebuild is only printed, so the views can be left partly updated.
        try {
            val basket = Engine().getBasket()

            // get the total item
            val orderTotalItem = OrderBasket(homeActivity).count
            // The count shown comes from OrderBasket, not from the size of the basket list.
            tvCount?.text = getString(R.string.TotalCount, orderTotalItem.toString())
            AppFont.setFontTypeBold(
                tvCount!!,
                17,
                "f1b332",
                AppFont.UniversLTPro65Bold
            )

            AppFont.setFontTypeBold(
                btnCancel!!,
                12,
                "150F02",
                AppFont.UniversLTPro65Bold
            )

            tvName?.text = getString(R.string.sub_total)
            AppFont.setFontTypeBold(
                tvName,
                14,
                "FFFFFF", AppFont.UniversLTPro55Roman
            )

            tvTaxName?.text = getString(R.string.tax)
            AppFont.setFontTypeBold(
                tvTaxName,
                14,
                "FFFFFF", AppFont.UniversLTPro55Roman
            )

            tvTotalName?.text = getString(R.string.total)
            AppFont.setFontTypeBold(
                tvTotalName, 16,
                "FFFFFF", AppFont.UniversLTPro65Bold
            )

            // The tax text and Add More button are made visible again, and the discount section
            // stays hidden on every rebuild.
            taxInfo.visibility = View.VISIBLE
            btnAction.visibility = View.VISIBLE
            taxInfo.text = getString(R.string.TaxInfo)
            btnTextAction?.text = getString(R.string.ADD_MORE)
            layout_discount.visibility = View.GONE

            AppFont.setFontTypeBold(
                taxInfo, 14,
                "FFFFFF", AppFont.UniversLTPro55Roman
            )

            AppFont.setFontTypeBold(
                btnTextAction,
                28,
                "150F02",
                AppFont.UniversLTPro65Bold
            )

            AppFont.setFontTypeBold(
                btnTextTime,
                16,
                "150F02",
                AppFont.UniversLTPro65Bold
            )

            AppFont.setFontTypeBold(
                tvPrice,
                16,
                "FFFFFF",
                AppFont.UniversLTPro65Bold
            )
            AppFont.setFontTypeBold(
                taxInfoOver, 14,
                "FFFFFF", AppFont.UniversLTPro55Roman
            )

            // Update FinalTotal from presenter
            presenter.getFinalTotal()

            //----Start Timing-----------------------
            if (Engine().orderingTime.isNotEmpty())
                // If an ordering time is already saved, it is shown. Otherwise the time button
                // stays disabled until onSuccessGetTimes enables it.
                btnTextTime?.text =
                    getString(R.string.UpdateTimeSummery, Engine().orderingTime)
            else {
                Engine().setEnableRel(btnActionTime, false)
                btnTextTime?.text = getString(R.string.select_pickup_time)
            }
            //----End Timing-----------------------

            // Set the recycler view for the summary list
            // reset isModifierSetup so the list is built correctly

            for (basketItem in basket) {
                // Every basket item's modifier tree is reset before the new adapter is created.
                clearSetUp(basketItem.modifiers)
            }

            setRecycleView(basket)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setListener() {
        // This is the layout's cancel button; the picker dialog's cancel button has the same ID
        // but is found inside the dialog.
        btnCancel!!.setOnClickListener(this)
        btnActionTime.setOnClickListener(this)
        btnAction.setOnClickListener(this)
        action_button_container.setOnClickListener(this)
        // btnApply gets this listener, but onClick has no branch for its ID.
        btnApply.setOnClickListener(this)
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread. taxInfoOver falls back to the
     * default maximum order amount because the real limit never arrived.
     */
    override fun showGenericError() {
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            if (taxInfoOver != null)
                taxInfoOver.text =
                    getString(
                        R.string.PaymentOver,
                        OrderHelper.priceNoCent(AppConstants.MaxOrderTotalAmountDefault)
                    )
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.alert_generic_error_message),
                homeActivity
            )
        }
    }

    override fun showError(error: String) {
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            if (taxInfoOver != null)
                taxInfoOver.text =
                    getString(
                        R.string.PaymentOver,
                        OrderHelper.priceNoCent(AppConstants.MaxOrderTotalAmountDefault)
                    )

            Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
        }
    }

    /**
     * Hides the progress indicator and shows the try-again dialog with the presenter's retry
     * count.
     */
    override fun showRetryError(retryCount: Int) {
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            Engine().showTryAgainDialog(homeActivity, retryCount)
        }
    }

    /**
     * Uses the same reset as the site-mismatch case in onResume (basket, basket site ID and order
     * ID), but shows no message.
     */
    private fun cancelOrder() {
        // Clear the basket and rebuild the summary
        Engine().clearBasket()
        Engine().basketSiteId = ""
        OrderBasket(homeActivity).orderID = null
        buildSummaryView()
    }

    /**
     * The time button does nothing until returnTimes has filled times, because the picker needs at
     * least one slot.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnActionTime -> {
                if (times.isNotEmpty())
                    showPickupTimeDialog()
            }
            R.id.btnAction -> addMore()
            R.id.action_button_container -> checkOut()
            R.id.btnCancel -> cancelOrder()
        }
    }


    /**
     * Pops the back stack up to and including the TAG_ONLINE_ORDER entry, then opens a new
     * MenuFragment only if Engine().siteId is non-empty.
     */
    private fun addMore() {
        // navigate to list of items
        homeActivity.supportFragmentManager.popBackStack(
            AppConstants.TAG_ONLINE_ORDER,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        if (Engine().siteId.isNotEmpty()) {
            homeActivity.presenter.openFragment(
                MenuFragment(),
                AppConstants.TAG_ONLINE_ORDER
            )
        }

    }

    /**
     * Checks run in this order, and the first one that fails shows its dialog: network, item
     * count, maximum subtotal, minimum subtotal, then whether a pickup time was chosen. Only after
     * all pass does it pick between logged-in submission, guest submission and sign-up.
     */
    fun checkOut() {

        if (!Engine().isNetworkAvailable(homeActivity)) {
            Engine().showMsgDialog(
                "", getString(
                    R.string
                        .alert_check_connection
                ), homeActivity
            )
            return
        }
        // is there items order?
        val orderTotalItem = OrderBasket(homeActivity).count
        // A count of zero or less blocks checkout before the total limits are checked.
        if (orderTotalItem <= 0)
            Engine().showMsgDialog(
                "", getString(
                    R.string
                        .alert_order_at_least_one
                ), homeActivity
            )
        else if (!OrderHelper.checkMaxTotalOrder(subTotal)) {
            //cannot order over $xxx
            Engine().showMsgDialog(
                "", getString(
                    R.string.alert_total_order_over,
                    OrderHelper.priceNoCent(AppConstants.MaxOrderTotalAmountDefault)
                ), homeActivity
            )
        } else if (!OrderHelper.checkMinTotalOrder(subTotal)) {
            //cannot order under $xxx
            Engine().showMsgDialog(
                "", getString(
                    R.string.alert_total_order_under,
                    OrderHelper.priceNoCent(AppConstants.MinOrderTotalAmountDefault)
                ), homeActivity
            )
        } else if (btnTextTime.text.toString() == getString(R.string.select_pickup_time)) {
            // A pickup time counts as unchosen while the time button still shows the
            // select_pickup_time text.
            Engine().showMsgDialog(
                "", getString(R.string.alert_pickup_time_reminder),
                homeActivity
            )
        } else {

            // Now check if the user is logon
            if (Engine().checkIfLogin(sharedPreferences)) {
                // they are logged on
                beginSubmitOrder()
            } else {
                // Check if they are a guest or user
                if (Engine().guestInfo == null) {
                    // With no login and no guest, these flags record that checkout is under way
                    // and where sign-up should return. onViewCreated reads isCheckOut together
                    // with isFromGuest when the summary is shown again.
                    canGoBack = false
                    openNextPage = "nextSummaryFragment"
                    isCheckOut = true
                    homeActivity.presenter.openFragment(
                        MainSignUpFragment(),
                        AppConstants.TAG_MAIN_SIGN_UP
                    )
                } else if (Engine().guestInfo!!.customerInfo != null) {
                    // A guest with customer info is submitted directly. A guest whose customerInfo
                    // is null gets no action and no message.
                    homeActivity.presenter.showProgress()
                    presenter.doInBackground(homeActivity, Engine().guestInfo!!.customerInfo!!)
                }
            }
        }

    }

    /**
     * Unlike getSiteInfo, this returns without a message when there is no network, so the time
     * button simply stays disabled.
     */
    fun getSiteTime() {
        if (!Engine().isNetworkAvailable(homeActivity)) {
            return
        }

        if (cloudConnectValue.data == null) {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.handle_blank_pop_up),
                homeActivity
            )
        } else {
            if (Engine().menuId.isNotEmpty()) {
                // The URL is built by plain concatenation. For example, siteId "12" and menuId "3"
                // give root + ApiCall_Times + "12/1/1/3". No request is made while menuId is
                // empty.
                val url = cloudData.aoo_customer_root +
                        getString(R.string.ApiCall_Times) + siteId + "/1/1/" + Engine().menuId
                presenterTime.getTimes(url, 0)
            }
        }

    }

    /**
     * Show the Date Picker
     */
    private fun showPickupTimeDialog() {
        val dialog = Dialog(homeActivity)

        dialog.setTitle(getString(R.string.date_picker_title))
        dialog.setContentView(R.layout.dialog_date_picker)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val tvTitle = dialog.findViewById<View>(R.id.tvTitle) as TextView
        val switchToDate = dialog.findViewById<View>(R.id.SwitchToDate) as Button
        val switchToTime = dialog.findViewById<View>(R.id.SwitchToTime) as Button

        val btnUpdate = dialog.findViewById<View>(R.id.btnUpdate) as Button
        val btnDialogCancel = dialog.findViewById<View>(R.id.btnCancel) as Button

        // Index of the earliest slot that can be picked; it sets both the picker's start position
        // and the time label.
        val minValue: Int
        val pickerTime = dialog.findViewById<View>(R.id.pickerTime) as NumberPicker

        AppFont.setFontTypeBold(
            btnUpdate,
            18,
            "150F02",
            AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(
            btnDialogCancel,
            18,
            "150F02",
            AppFont.UniversLTPro55Roman
        )

        AppFont.setFontTypeBold(
            tvTitle,
            18,
            "150F02",
            AppFont.UniversLTPro55Roman
        )

        AppFont.setFontTypeRegular(
            switchToDate,
            18,
            "150F02",
            AppFont.UniversLTPro55Roman
        )

        AppFont.setFontTypeRegular(
            switchToTime,
            18,
            "150F02",
            AppFont.UniversLTPro55Roman
        )

        // start at the earliest available time
        minValue = returnStartTime(times)
        var selectValue = minValue

        pickerTime.visibility = View.VISIBLE
        // make the picker's inner text field unfilterable and not clickable
        val fd = NumberPicker::class.java.getDeclaredField("mInputText")
        fd.isAccessible = true
        val np = fd.get(pickerTime) as EditText
        np.filters = arrayOf<InputFilter>()
        np.isClickable = false
        // The picker range covers the slot indexes. With four times, the range is 0..3 and the
        // wheel shows the strings instead of the numbers.
        pickerTime.minValue = 0
        if (times.isNotEmpty())
            pickerTime.maxValue = times.size - 1
        pickerTime.wrapSelectorWheel = false
        if (times.isNotEmpty())
            pickerTime.displayedValues = times
        pickerTime.value = minValue
        pickerTime.filterTouchesWhenObscured = true

        val datePickerDate = OrderHelper.getDatePicker(dateForToday)
        switchToDate.text = datePickerDate
        // Callers open this dialog only when times is non-empty, so times has a slot to show here.
        switchToTime.text = times[minValue]

        // The dialog closes first, then checkForTime tests the chosen slot. If it passes, both the
        // button text and Engine().orderingTime are updated, and buildSummaryView shows that saved
        // time on later rebuilds. If it fails, the earliest time is shown as a message.
        btnUpdate.setOnClickListener {
            dialog.dismiss()
            if (times.isNotEmpty()) {
                if (OrderHelper.checkForTime(times[selectValue])) {
                    if (btnTextTime != null)
                        btnTextTime!!.text =
                            getString(
                                R.string.UpdateTimeSummary,
                                datePickerDate,
                                times[selectValue]
                            )
                    Engine().orderingTime =
                        getString(R.string.UpdateTime, datePickerDate, times[selectValue])
                } else {
                    Engine().showMsgDialog(
                        "",
                        getString(R.string.alert_earliest_time) + datePickerDate + " " + times[minValue],
                        homeActivity
                    )
                }
            }
        }
        // selectValue is captured by the Update listener above, so the last wheel position is the
        // one that gets saved.
        pickerTime.setOnValueChangedListener { _, oldVal, newVal ->
            // switch to new value
            selectValue = newVal

            switchToTime.text = times[selectValue]
        }

        btnDialogCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Clears isModifierSetup on every modifier at every nesting depth, so the adapter builds each
     * modifier row from scratch; an empty list does nothing.
     */
    private fun clearSetUp(mod: ArrayList<BasketModifier>) {
        for (modifier in mod) {
            modifier.isModifierSetup = false
            if (modifier.subModifiers.size > 0)
                for (modifier1 in modifier.subModifiers)
                    clearSetUp(modifier.subModifiers)
        }
    }

    /**
     * The time button is enabled, the first entry's key becomes today's date, and the slots for
     * that date are requested; they arrive through returnTimes. If the response is empty,
     * dateForToday keeps its earlier value.
     */
    override fun onSuccessGetTimes(response: List<GetTimesResponse>) {
        timeResponse = response

        if (btnActionTime != null)
            Engine().setEnableRel(btnActionTime, true)

        if (response.isNotEmpty())
            dateForToday = response[0].key

        if (timeResponse != null) {
            homeActivity.presenter.showProgress()
            presenterTime.getTimesForCertainDate(timeResponse!!, dateForToday)
        }

        homeActivity.presenter.dismissProgress()
    }

    /**
     * Replaces the whole slot array, so the next picker dialog uses only the latest slots for
     * dateForToday.
     */
    override fun returnTimes(t: Array<String>) {
        times = arrayOf()
        times = t
        homeActivity.presenter.dismissProgress()
    }

    /**
     * Unlike getSiteTime, this shows a network error. The request URL is the customer root plus
     * the sites path plus siteId, sent with the stored username and company code.
     */
    private fun getSiteInfo() {
        if (!Engine().isNetworkAvailable(homeActivity)) {
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.text_error_network_connection),
                homeActivity
            )
            return
        }

        if (cloudConnectValue.data == null) {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.handle_blank_pop_up),
                homeActivity
            )
        } else {
            homeActivity.presenter.showProgress()
            presenter.getSiteInfo(
                cloudData.aoo_customer_root +
                        getString(R.string.ApiCall_Sites) + siteId,
                newUsername, cloudData.company_code
            )
        }
    }


    override fun onSiteInfo(t: SiteDetailResponse) {
        homeActivity.presenter.dismissProgress()
        updateContactInfo(t)
    }

    /**
     * Missing site fields become empty strings. A non-empty addressLine2 picks the seven-argument
     * ContactInfo format; otherwise ContactInfoAdd is used without the second address line.
     */
    private fun updateContactInfo(t: SiteDetailResponse) {
        try {
            val site_name = t.site?.siteName ?: ""
            val address1 = t.site?.addressLine1 ?: ""
            val address2 = t.site?.addressLine2 ?: ""
            val city = t.site?.city ?: ""
            val state = t.site?.state ?: ""
            val postal = t.site?.postal ?: ""
            val telephone = t.site?.voicePhone ?: ""

            // Address2 Exists
            if (address2.isNotEmpty()) {
                // The synthetic view is null once the view is gone, so a late response does not
                // touch it.
                if (tv_contact_info != null)
                    tv_contact_info.text =
                        getString(
                            R.string.ContactInfo,
                            site_name,
                            address1,
                            address2,
                            city,
                            state,
                            postal,
                            telephone
                        )
            } else {
                if (tv_contact_info != null)
                    tv_contact_info.text =
                        getString(
                            R.string.ContactInfoAdd,
                            site_name,
                            address1,
                            city,
                            state,
                            postal,
                            telephone
                        )
            }

            AppFont.setFontTypeBold(
                tv_contact_info, 14,
                "FFFFFF", AppFont.UniversLTPro65Bold
            )


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Starts submitting the order by checking for connected payment
     */
    private fun beginSubmitOrder() {
        checkForConnectedPayment()
    }

    /**
     * checking for connected payment
     */
    private fun checkForConnectedPayment() {

        // Presenter callbacks can arrive after the fragment is detached; without this guard
        // getString would fail here.
        if (!isAdded)
            return

        if (Engine().isNetworkAvailable(homeActivity)) {
            // The site ID must parse as an integer. For example, "12" becomes 12, while a
            // non-numeric ID returns silently without showing progress. Nothing happens at all
            // without a network.
            val connectedSiteId = siteId?.toIntOrNull() ?: return
            homeActivity.presenter.showProgress()
            presenter.getConnectedPayment(
                getString(R.string.ApiV2Url)
                        + getString(R.string.ApiCall_LocationRestaurants),
                connectedSiteId
            )
        }
    }

    /**
     * The stored customer ID is passed on either way; both paths apply !! to it, so a missing ID
     * throws.
     */
    override fun onConnectedPayment(isConnectedPayment: Boolean) {
        val customerID = Engine().getStringData(sharedPreferences, AppConstants.CUSTOMER_ID)
        if (isConnectedPayment)
            getCustomerInfo(customerID)
        else {
            // check if there are any old payment
            checkForPayment(customerID)
        }
    }

    private fun getCompanySettings() {
        val payUrl = getString(R.string.ApiCall_company_settings)
        presenter.getCompanySettings(payUrl)
    }

    /**
     * checking previous (old) payment
     * @param customerID
     */
    private fun checkForPayment(customerID: String?) {
        val payUrl = getString(R.string.ApiCall_payment_info)
        presenter.getUserPaymentInfo(homeActivity, payUrl, customerID!!, sharedPreferences)
    }

    /**
     * Get the users information
     * @param customerID
     */
    private fun getCustomerInfo(customerID: String?) {
        presenter.getCustomerInfo(homeActivity, customerID!!)
    }


    /**
     * Stores the total that checkOut tests against the limits and shows it formatted as a price.
     */
    override fun finalTotal(totalPrice: Double) {
        subTotal = totalPrice
        tvPrice?.text = priceFormat(totalPrice)
    }

    /**
     * Shows the server's maximum order amount without cents. The error handlers use the default
     * maximum instead.
     */
    override fun initMaxOrderTotalAmount(value: Double) {
        homeActivity.presenter.dismissProgress()

        if (taxInfoOver != null)
            taxInfoOver.text = getString(R.string.PaymentOver, priceNoCent(value))
    }

    override fun onDiscountApply(code: String?, total: Double?) {
    }

    // Adapter listener
    override fun onEditClick(basketItem: BasketItem, quantity: Int) {
        // Editing opens ItemDetailFragment only when the row has both its menu item and its sales
        // item.
        if (basketItem.menuItem != null && basketItem.salesItem != null) {
            homeActivity.presenter.openFragment(
                getFragment(
                    ItemDetailFragment(),
                    basketItem.menuItem!!,
                    basketItem.salesItem!!,
                    basketItem
                )
                , AppConstants.TAG_ONLINE_ORDER
            )
        }
    }

    /**
     * Only items with both a sales item ID and a menu item ID are removed; any others stay in the
     * basket. The message and rebuild run on the UI thread.
     */
    override fun onFailedItems(failedItems: ArrayList<BasketItem>) {
        // remove the failed items from the basket
        for (failedItem in failedItems) {
            if (failedItem.salesItem?.salesItemId != null && failedItem.menuItem?.menuItemId != null)
                OrderBasket(homeActivity).removeFromBasket(
                    failedItem.salesItem!!.salesItemId!!,
                    failedItem.menuItem!!.menuItemId!!
                )
        }

        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                "",
                getString(R.string.MENU_NO_LONGER_EXISTS),
                homeActivity
            )
            buildSummaryView()
        }

    }

    /**
     * Each tap lowers the item's quantity by one; for example, a quantity of 1 drops to 0 and the
     * item leaves the basket before the rebuild.
     */
    override fun onMinusClick(basketItem: BasketItem, quantity: Int) {
        basketItem.quantity = basketItem.quantity - 1
        if (basketItem.quantity == 0) {
            OrderBasket(homeActivity).removeFromBasket(basketItem)
        }
        buildSummaryView()
    }

    override fun onPlusClick(basketItem: BasketItem, quantity: Int) {
        basketItem.quantity = basketItem.quantity + 1
        buildSummaryView()
    }

    /**
     * The list is rebuilt only when OrderBasket reports that the item was removed.
     */
    override fun onCancelItem(basketItem: BasketItem) {
        if ( OrderBasket(homeActivity).removeFromBasket(basketItem))
            buildSummaryView()
    }

    /**
     * Unauthorized auth token, and restart login
     */
    override fun unauthorized(message: String) {
        // Stored login data is always cleared, but the dialog is shown only for a non-empty
        // message; activity!! throws if the fragment is detached.
        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(sharedPreferences)

        // restart it
        if (message.isNotEmpty())
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, activity!!, true)

    }

    /**
     * Marks the basket item as from history when this screen is, then places the menu item, sales
     * item and basket item in a bundle under fixed keys for the target fragment.
     */
    fun getFragment(fragment: BaseFragment,
                    menuItem: MenuItem,
                    salesItem: SalesItem,
                    basketItem: BasketItem
    ): BaseFragment {

        if(isFromHistory)
            basketItem.isFromHistory = true
    	val args = Bundle()
        args.putParcelable("subMenuItemsData", menuItem)
        args.putParcelable("subMenuSalesItemsData", salesItem)
        args.putParcelable("basketItemData", basketItem)
        args.putBoolean("isFromHistoryOrder", isFromHistory)
        fragment.arguments = args
        return fragment
    }

    /**
     * PromiseTime error dialog
     */
    override fun promiseTimeError() {
        // With a promise time, the button and saved ordering time are set to it, and the next
        // available time is shown; getNextAvailableDate!! throws if that call returns null.
        // Without one, only the order-failed message is shown.
        val promiseTime = OrderBasket(homeActivity).promiseTime


        if (promiseTime.isNotEmpty()) {
            val datePickerDate = OrderHelper.getDatePicker(promiseTime)
            val getNextAvailableDate = OrderHelper.getNextAvailableDate(promiseTime)
            homeActivity.runOnUiThread {
                btnTextTime?.text =
                    getString(
                        R.string.UpdateTimeSummary,
                        datePickerDate,
                        OrderHelper.getTime(promiseTime)
                    )
                Engine().orderingTime =
                    getString(
                        R.string.UpdateTime,
                        datePickerDate,
                        OrderHelper.getTime(promiseTime)
                    )
                homeActivity.presenter.dismissProgress()
                Engine().showMsgDialog(
                    "",
                    getString(R.string.alert_earliest_time) + " " + OrderHelper.getTimeLongFormat(
                        getNextAvailableDate!!
                    ), homeActivity
                )
            }

        } else {
            homeActivity.runOnUiThread {
                homeActivity.presenter.dismissProgress()
                Engine().showMsgDialog(
                    "",
                    getString(R.string.alert_confirm_order_failed),
                    homeActivity
                )
            }
        }
    }

    /**
     * A successful submission hides progress and opens the checkout summary screen.
     */
    override fun onSuccessSubmitOrder() {
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            homeActivity.presenter.openFragment(
                CheckOutSummaryFragment(),
                AppConstants.TAG_ONLINE_ORDER_CHECKOUT
            )
        }
    }

    /**
     * For some reason that the order has failed
     */
    override fun showPutOrderError(error: String) {
        // An empty error string falls back to the generic order-failed text.
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                getString(R.string.app_name),
                if (error.isNotEmpty()) error else
                    getString(R.string.alert_confirm_order_failed),
                homeActivity
            )
        }
    }

    /**
     * The presenter's onDestroy is called on every pause and again in onDestroy. The isInitialized
     * checks cover the early return in onCreate.
     */
    override fun onPause() {
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onPause()
        if (::presenter.isInitialized)
            presenter.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized)
            presenter.onDestroy()
    }

}
