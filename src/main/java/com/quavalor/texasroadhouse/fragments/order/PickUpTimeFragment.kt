/*
 * Lets the user pick a pickup time for an online order at one site and, once a time is accepted,
 * opens the menu fragment for that time. When the view is created, getSiteSettingsData asks the
 * presenter for ordering days. onSuccessGetTimes takes the first returned key as the day and
 * passes it to presenter.getTimesForCertainDate, and returnTimes fills the times array. The picker
 * dialog reads times, tracks the highlighted index in positinTime and stores the accepted index in
 * confirmedTime, which the pickup button reuses. onPause calls presenter.onDestroy and, if no
 * times have arrived, sets a flag that makes onResume fetch again.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.GetTimesResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.PickUpTimePresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import com.squareup.picasso.Picasso

class PickUpTimeFragment : BaseFragment(), PickUpTimePresenter.PickUpTimeView {
    /**
     * Read from the "menuIdData" argument and 0 if absent; it is appended to the times URL and
     * later copied into Engine().menuId as a string.
     */
    private var menuId = 0
    private var siteId: String? = ""
    /**
     * Display strings for the picker, empty until returnTimes runs; positinTime, confirmedTime and
     * OrderHelper.returnStartTime are all indexes into this array.
     */
    private var times = arrayOf<String>()
    private var orderingDays = 0
    lateinit var presenter: PickUpTimePresenter
    private var dateForToday = ""
    /**
     * Index highlighted in the dialog; -1 until the dialog opens and sets it to the start index.
     */
    private var positinTime = -1
    /**
     * Set only when Update accepts a time, and read when the pickup button is tapped.
     */
    private var confirmedTime = -1
    /**
     * Set in onPause when no times were loaded, so onResume requests them again.
     */
    private var reloadTimes = false
    lateinit var homeActivity: MainActivity
    private lateinit var timeResponse: List<GetTimesResponse>
    /**
     * Its data is checked for null before the static CloudConnectValues.cloudData is read.
     */
    private val cloudConnectValue: CloudConnectValues by lazy {
        CloudConnectValues()
    }

    /**
     * check for marketing image display
     */
    private fun checkForMarketingImage() {
        // The image loads only if cloud data exists, Engine.displayMarketingImage is 1 and an
        // image name is set.
        if (cloudConnectValue.data != null) {
            val displayImage = Engine.displayMarketingImage
            if (displayImage == 1) {
                val imageBaseUrl = CloudConnectValues.cloudData.aoo_image_base_url
                if (Engine.marketingImageName.isNotEmpty()) {
                    // Base URL and name are joined with nothing between them, so any separator
                    // must already end the base.
                    val marketingImageURL = imageBaseUrl + Engine.marketingImageName
                    Picasso.get().load(marketingImageURL).into(view!!.findViewById(R.id.imgMarketing) as ImageView)
                }
            }
        }
    }

    /**
     * return next fragment
     */
    private fun getFragment(fragment: BaseFragment, time: String): BaseFragment {
        // The "getMenuByTime" key carries the date string, and any arguments the fragment already
        // had are replaced.
        val args = Bundle()
        args.putString("getMenuByTime", time)
        fragment.arguments = args
        return fragment
    }

    /**
     * set font for view
     */
    private fun setFontView() {
        AppFont.setPageTitleFont(view!!.findViewById(R.id.text_page_login_title))
        AppFont.setFieldFont(view!!.findViewById(R.id.txtDate))
    }

    /**
     * show time picker dialog
     */
    private fun showPickupTimeDialog() {
        val dialog = Dialog(homeActivity)
        dialog.setTitle(getString(R.string.date_picker_title))
        dialog.setContentView(R.layout.dialog_date_picker)
        val wlp = dialog.window
        wlp?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val title = dialog.findViewById(R.id.tvTitle) as TextView
        val dateButton = dialog.findViewById(R.id.SwitchToDate) as Button
        val timeButton = dialog.findViewById(R.id.SwitchToTime) as Button
        val update = dialog.findViewById(R.id.btnUpdate) as Button
        val cancel = dialog.findViewById(R.id.btnCancel) as Button
        val picker = dialog.findViewById(R.id.pickerTime) as NumberPicker
        AppFont.setFontTypeBold(update, 18, "150F02", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(cancel, 18, "150F02", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(title, 18, "150F02", AppFont.UniversLTPro55Roman)

        AppFont.setFontTypeRegular(dateButton, 18, "150F02", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeRegular(timeButton, 18, "150F02", AppFont.UniversLTPro55Roman)
        // Index of the earliest selectable time; it is the picker's starting value and the time
        // named in the too-early message.
        val startTime = OrderHelper.returnStartTime(times)
        positinTime = startTime
        picker.visibility = View.VISIBLE
        // to stop user to touch the views
        val selectedText = NumberPicker::class.java.getDeclaredField("mInputText")
        selectedText.isAccessible = true
        val inputText = selectedText[picker] as EditText
        inputText.filters = arrayOfNulls<InputFilter>(0)
        inputText.isClickable = false
        picker.minValue = 0
        // The dialog is opened only when times is non-empty, but these guards keep the picker's
        // range from going below zero.
        if (times.isNotEmpty()) {
            picker.maxValue = times.size - 1
        }
        // Without wrapping, scrolling stops at the first and last time.
        picker.wrapSelectorWheel = false
        if (times.isNotEmpty()) picker.displayedValues = times
        picker.value = startTime
        picker.filterTouchesWhenObscured = true
        //put on button the dates
        val formattedDate = OrderHelper.getDatePicker(dateForToday)
        dateButton.text = formattedDate
        timeButton.text = times[startTime]
        // The dialog closes first. The highlighted time is checked with checkForTime. On success
        // the formatted date and time go into txtDate and Engine().orderingTime, the pickup button
        // is enabled and the index is recorded. Otherwise the earliest allowed time is shown.
        update.setOnClickListener {
            dialog.dismiss()
            if (times.isNotEmpty()) {
                if (OrderHelper.checkForTime(times[positinTime])) {
                    view!!.findViewById<TextView>(R.id.txtDate).text = getString(R.string.UpdateTime, formattedDate, times[positinTime])
                    Engine().setEnableButton((view!!.findViewById(R.id.btnPickUpTime) as ImageView), true)
                    Engine().orderingTime = getString(R.string.UpdateTime, formattedDate, times[positinTime])
                    confirmedTime = positinTime
                } else {
                    Engine().showMsgDialog("", getString(R.string.alert_earliest_time) + formattedDate + " " + times[startTime], homeActivity)
                }
            }
        }
        // Keeps positinTime and the time button label in step with the wheel.
        picker.setOnValueChangedListener { _, _, newVal ->
            positinTime = newVal
            timeButton.text = times[positinTime]
        }
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Needs a network and a non-empty siteId. The URL is customer root + ApiCall_Times + siteId +
     * "/1/1/" + menuId, so siteId "42" and menuId 3 end in "42/1/1/3". Progress is shown before
     * the call, and the presenter callbacks dismiss it.
     */
    fun getSiteSettingsData() {
        if (Engine().isNetworkAvailable(homeActivity) && !siteId.isNullOrEmpty()) {
            if (cloudConnectValue.data != null) {
                homeActivity.presenter.showProgress()
                presenter.getTimes(CloudConnectValues.cloudData.aoo_customer_root + getString(R.string.ApiCall_Times) + siteId + "/1/1/" + menuId, orderingDays)
            } else {
                homeActivity.presenter.dismissProgress()
                Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
            }
        } else {
            Engine().showMsgDialog("", getString(R.string.text_error_network_connection), homeActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, siteId stays "" and menuId stays 0, so no request is made.
        if (arguments != null) {
            siteId = arguments!!.getString("siteIdData")
            menuId = arguments!!.getInt("menuIdData")
        }
        // If the API service can't be reached, the app restarts and presenter stays uninitialized,
        // which is why onPause and onDestroy check isInitialized.
        val app = homeActivity.app
        val apiService = app?.myComponent?.getNSRApiService()
        if (apiService == null) {
            homeActivity.restartApp()
            return
        }
        presenter = PickUpTimePresenter(this, apiService)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because onAttach runs before onCreate, which already uses homeActivity.
        homeActivity = getActivity() as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pick_up_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFontView()
        getSiteSettingsData()
        view.findViewById<View>(R.id.picker).setOnClickListener {
            if (times.isNotEmpty()) showPickupTimeDialog()
        }
        view.findViewById<View>(R.id.btnPickUpTime).setOnClickListener {
            // txtDate still holding the placeholder text means no time was accepted yet.
            if ((view.findViewById(R.id.txtDate) as TextView).text.toString() == getString(R.string.SelectDateTime)) {
                Engine().showMsgDialog("", getString(R.string.alert_pickup_time_reminder), homeActivity)
            } else {
                // The confirmed time is checked again on tap, so a time accepted earlier must
                // still pass before the menu opens.
                if (OrderHelper.checkForTime(times[confirmedTime])) {
                    // The menu date is parsed back from the text that Update wrote into txtDate.
                    val dateForMenu = OrderHelper.getDateForMenu((view.findViewById(R.id.txtDate) as TextView).text.toString())
                    Engine().menuId = menuId.toString()
                    homeActivity
                            .presenter
                            .openFragment(getFragment(MenuFragment(), dateForMenu), AppConstants.TAG_ONLINE_ORDER)
                } else
                    Engine().showMsgDialog("", getString(R.string.alert_earliest_time) + " " + OrderHelper.getDate(dateForToday) + " " + times[OrderHelper.returnStartTime(times)], homeActivity)
            }
        }
        // The pickup button starts disabled, and only a successful Update enables it.
        Engine().setEnableButton(view.findViewById(R.id.btnPickUpTime) as ImageView, false)
        checkForMarketingImage()
    }


    override fun showGenericError() {
        // Any load failure disables both the picker and the pickup button before the message is
        // shown.
        Engine().setEnableRel(view!!.findViewById(R.id.picker), false)
        Engine().setEnableButton(view!!.findViewById(R.id.btnPickUpTime) as ImageView, false)
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(false)
        if (reloadTimes) {
            reloadTimes = false
            getSiteSettingsData()
        }
    }

    /**
     * times ends up as t, and the next dialog uses these values.
     */
    override fun returnTimes(t: Array<String>) {
        times = arrayOf()
        times = t
        homeActivity.presenter.dismissProgress()
    }

    /**
     * requestType is passed to the try-again dialog unchanged.
     */
    override fun showRetryError(requestType: Int) {
        homeActivity.presenter.dismissProgress()
        Engine().showTryAgainDialog(homeActivity, requestType)
    }

    override fun showError(error: String) {
        Engine().setEnableRel(view!!.findViewById(R.id.picker), false)
        Engine().setEnableButton(view!!.findViewById(R.id.btnPickUpTime) as ImageView, false)
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) {
            // The presenter is destroyed on every pause, and a reload is flagged only when nothing
            // was loaded.
            if (times.isEmpty()) reloadTimes = true
            presenter.onDestroy()
        }
    }

    /**
     * The picker is enabled on success. An empty response leaves dateForToday unchanged, "" at
     * first. timeResponse is assigned just above, so the isInitialized check always passes here.
     */
    override fun onSuccessGetTimes(response: List<GetTimesResponse>) {
        timeResponse = response
        Engine().setEnableRel(view!!.findViewById(R.id.picker), true)
        if (response.isNotEmpty()) dateForToday = response[0].key
        if (::timeResponse.isInitialized) {
            homeActivity.presenter.showProgress()
            presenter.getTimesForCertainDate(timeResponse, dateForToday)
        }
        homeActivity.presenter.dismissProgress()
    }
}
