/*
 * Shows a customer's past orders and saved favorites in two tabs, loading each list through
 * HistoryPresenter and rendering it with ListHistoryAdapter. The fragment is the presenter's view:
 * each request shows progress, and the presenter answers through onSuccessRecent, onSuccessSaved,
 * siteInfo, goToSummary or an error callback, most of which dismiss progress. A reorder runs from
 * a confirm dialog to getSiteInfo, then siteInfo checks site status, special events and business
 * hours, then loadSiteMenu, and finally goToSummary rebuilds the menu and summary screens.
 * activeTabPos decides which list is loaded and is passed to the adapter. The presenter is built
 * in onCreate and released in onPause and onDestroy.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.ListHistoryAdapter
import com.quavalor.texasroadhouse.interfaces.HistoryClickInterface
import com.quavalor.texasroadhouse.model.Order
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.HistoryPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import kotlinx.android.synthetic.main.fragment_order_history.*
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

class OrderHistoryFragment : BaseFragment(),
    View.OnClickListener,
    HistoryPresenter.HistoryView,
    HistoryClickInterface {

    /**
     * Filled by the component injection in onCreate; read for the stored customer id and cleared
     * when the presenter reports unauthorized.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences
    /**
     * Stays uninitialized when onCreate finds no API service and restarts the app, which is why
     * onPause and onDestroy test isInitialized first.
     */
    private lateinit var presenter: HistoryPresenter
    /**
     * Assigned in onAttach by casting the host activity; onCreate relies on it already being set.
     */
    private lateinit var homeActivity: MainActivity
    /**
     * Non-null while a reorder dialog exists; both buttons reset it to null, so further reorder
     * taps show nothing until the open dialog is answered.
     */
    private var mAlertDialogBuilder: AlertDialog.Builder? = null
    /**
     * Set by the caller before display: true opens on favorites (tab 1), false on history (tab 0).
     */
    var startAtFavorite: Boolean = false
    /**
     * 0 means history and 1 means favorites; the tab handlers compare against it so tapping the
     * tab already shown does not reload it.
     */
    private var activeTabPos = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    /**
     * Will inflate layout for particular fragment
     *
     * @param inflater : LayoutInflater
     * @param container : Viewgroup
     * @param savedInstanceState : Bundle
     * @return : Inflated view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_order_history, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before any request method reads sharedPreferences.
        homeActivity.app?.myComponent?.inject(this)
        val apiService = homeActivity.app?.myComponent?.getNSRApiService()
        // Without the service no presenter can be built, so the app restarts and the method
        // returns early.
        if (apiService == null) {
            homeActivity.restartApp()
            return
        }
        presenter = HistoryPresenter(this, apiService)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        OrderHelper.setupToolbar(
            homeActivity,
            view,
            getString(R.string.ORDER_HISTORY),
            true
        )

        OrderHelper.setUpBasketView(homeActivity, view, this)
        setListeners()
        if (this.isAdded) {
            // For example, startAtFavorite true gives activeTabPos 1, so saved orders are
            // requested instead of recent sites.
            activeTabPos = if (startAtFavorite) 1 else 0
            if (activeTabPos == 1) getSavedOrder() else getRecentSite()
        }
    }

    private fun getRecentSite() {
        if (Engine().isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            val customerId = Engine().getStringData(sharedPreferences, AppConstants.CUSTOMER_ID)
            // The !! throws when no customer id is stored; the current tab position is also passed
            // to the presenter.
            presenter.getRecentSite(customerId!!, activeTabPos)
        } else {
            Engine().showMsgDialog(
                "",
                getString(R.string.text_error_network_connection),
                homeActivity
            )
        }
    }

    private fun getSavedOrder() {
        if (Engine().isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            val customerId = Engine().getStringData(sharedPreferences, AppConstants.CUSTOMER_ID)
            presenter.getCustomerSavedOrder(customerId!!)
        } else {
            Engine().showMsgDialog(
                "",
                getString(R.string.text_error_network_connection),
                homeActivity
            )
        }
    }

    private fun setListeners() {
        tabHistory.setOnClickListener(this)
        tabFavorite.setOnClickListener(this)
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(false)
        // Re-derives the tab from startAtFavorite and only repaints the header; no list is
        // requested here.
        activeTabPos = if (startAtFavorite) 1 else 0
        if (activeTabPos == 1) {
            headerTab.background =
                ResourcesCompat.getDrawable(resources, R.drawable.favorite_selected, null)
        } else {
            headerTab.background =
                ResourcesCompat.getDrawable(resources, R.drawable.history_selected, null)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tabHistory -> searchHistory()
            R.id.tabFavorite -> searchFavorite()
        }
    }

    /**
     * Tab bar interaction
     */
    @SuppressLint("ResourceType")
    private fun searchHistory() {
        headerTab.background = ResourcesCompat.getDrawable(resources, R.drawable.history_selected, null)
        // Only a real tab change triggers a reload; tapping the active tab just repaints the
        // header.
        if (activeTabPos != 0) {
            activeTabPos = 0
            getRecentSite()
        }
    }

    @SuppressLint("ResourceType")
    private fun searchFavorite() {
        headerTab.background = ResourcesCompat.getDrawable(resources, R.drawable.favorite_selected, null)
        if (activeTabPos != 1) {
            activeTabPos = 1
            getSavedOrder()
        }
    }

    override fun onPause() {
        super.onPause()
        // The presenter is released on both pause and destroy, guarded because onCreate may have
        // returned before creating it.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onReorderClick(order: Order) {
        if (Engine().isNetworkAvailable(homeActivity)) {
            // The basket item count picks the wording and later the clearing: for example, 3 items
            // give the replace message and Replace button with clearBasket true, while 0 gives the
            // update message and Update button with clearBasket false.
            val count = OrderBasket(homeActivity).count
            val message =
                if (count > 0) getString(R.string.alert_replace_cart) else getString(R.string.alert_update_cart)
            showMsgDialogWarmMessage("", message, count, order, homeActivity)
        } else {
            Engine().showMsgDialog(
                "",
                getString(R.string.alert_check_connection),
                homeActivity
            )
        }
    }

    override fun onRemoveClicked(order: Order) {
        homeActivity.presenter.showProgress()
        val customerId = Engine().getStringData(sharedPreferences, AppConstants.CUSTOMER_ID)
        // An order without savedOrderId sends no request; on success the presenter calls
        // onSuccessDeleted, which reloads the favorites.
        order.savedOrderId?.let { presenter.deleteCustomerSavedOrder(customerId!!, it.toInt().toString()) }
    }

    private fun showMsgDialogWarmMessage(
        strTitle: String,
        strMsg: String,
        count: Int,
        order: Order,
        context: Activity
    ) {
        try {
            // create a alert builder
            if (mAlertDialogBuilder == null) {
                mAlertDialogBuilder = AlertDialog.Builder(context)
                val btnText =
                    if (count > 0) context.getString(R.string.ReplaceBtn) else context.getString(R.string.UPDATEBtn)

                mAlertDialogBuilder!!.setMessage(strMsg).setCancelable(false)
                    .setPositiveButton(btnText) { dialog, _ ->
                        mAlertDialogBuilder = null
                        dialog.cancel()
                        // Confirming starts the site check, clearing the basket only when it held
                        // items.
                        getSiteInfo(order, count > 0)
                    }.setNegativeButton(context.getString(R.string.NoBtn)
                    ) { dialog, _ ->
                        mAlertDialogBuilder = null
                        dialog.cancel()
                    }
                val alert = mAlertDialogBuilder!!.create()
                // The title is set only when non-empty; the caller here passes "".
                if (strTitle != "") {
                    alert.setTitle(strTitle)
                }
                alert.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSiteInfo(order: Order, clearBasket: Boolean) {
        homeActivity.presenter.showProgress()
        presenter.getSiteInfo(
            order.siteId.toString(),
            clearBasket,
            order
        )
    }


    override fun onEmptyRecentSite() {
        homeActivity.presenter.dismissProgress()
    }

    override fun onSuccessRecent(orders: List<Order>, setting: HashMap<String, String>) {
        homeActivity.presenter.dismissProgress()
        // The callback may arrive after the fragment is detached, so progress is dismissed before
        // that check and stays dismissed either way.
        if (!this.isAdded) return
        // A fresh adapter is built for each result, carrying the tab position and the settings map
        // sent with the recent orders.
        val adapter = ListHistoryAdapter(orders, homeActivity, activeTabPos, setting, this)
        listview.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onSuccessSaved(orders: List<Order>) {
        homeActivity.presenter.dismissProgress()
        if (!this.isAdded) return
        // Saved orders come without settings, so the presenter derives them from
        // Engine.newSitesWithSettings.
        val setting = Engine.newSitesWithSettings
        val settings = presenter.readValueFromCompanySettings(setting)
        val adapter = ListHistoryAdapter(orders, homeActivity, activeTabPos, settings, this)
        listview.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        // Stored login data is cleared even when the message is empty; the dialog appears only for
        // a non-empty message.
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, homeActivity, true)
        }
    }

    override fun showGenericError() {
        // Progress and the dialog are changed on the UI thread, so this callback works from any
        // thread.
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.handle_blank_pop_up),
                homeActivity
            )
        }

    }

    override fun showError(error: String) {
        homeActivity.runOnUiThread {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                getString(R.string.app_name),
                error,
                homeActivity
            )
        }
    }

    override fun siteInfo(
        siteDetailResponse: SiteDetailResponse,
        clearBasket: Boolean,
        order: Order,
        siteId: String
    ) {
        // The flow continues only when the site status is exactly 0; a null status or any other
        // value shows the not-available message.
        if (siteDetailResponse.site?.siteStatus == null || siteDetailResponse.site?.siteStatus != 0) {
            homeActivity.presenter.dismissProgress()
            Engine().showMsgDialog(
                "",
                getString(R.string.alert_resto_not_available),
                homeActivity
            )
        } else {
            val specialEvent = if (siteDetailResponse.site!!.specialEvents != null)
                // Looks up the special event for the current date, if the site has any events.
                OrderHelper.getSpecialEvent(Date(), siteDetailResponse.site!!.specialEvents!!) else null
            // Ordering is blocked only when an event has isClosed true; no event, or an event with
            // a null isClosed, counts as open.
            val shouldShowStoreOpening = specialEvent?.isClosed?.let { !it } ?: true
            if (shouldShowStoreOpening) {

                // An open site can still be past business hours; on the menu path progress stays
                // up because the presenter keeps working.
                if (OrderHelper.isAfterBusinessHour(siteDetailResponse, Date())) {

                    homeActivity.presenter.dismissProgress()
                    Engine().showMsgDialog(
                        "",
                        getString(R.string.alert_store_closed_for_goto),
                        homeActivity
                    )
                } else {

                    loadSiteMenu(order, clearBasket, siteId)

                }
            } else {
                homeActivity.presenter.dismissProgress()
                // When an event closes the site, its purpose text is shown if non-empty;
                // otherwise, or when the purpose is null, the generic closed message is shown.
                specialEvent?.specialEventPurpose?.let {
                    if (it.isNotEmpty()) {
                        Engine().showMsgDialog("", it, homeActivity)
                    } else {
                        Engine().showMsgDialog(
                            "",
                            getString(R.string.RestaurantIsClosedMsg),
                            homeActivity
                        )
                    }

                } ?: run {
                    Engine().showMsgDialog(
                        "",
                        getString(R.string.RestaurantIsClosedMsg),
                        homeActivity
                    )
                }

            }
        }
    }

    private fun loadSiteMenu(order: Order, clearBasket: Boolean, siteId: String) {

        if (clearBasket) {
            // Replacing the basket drops its current order id before the new menu is requested.
            OrderBasket(homeActivity).orderID = null
        }

        presenter.getSiteMenuAccordingTime(
            siteId,
            order,
            clearBasket
        )
    }

    override fun onSuccessDeleted() {
        homeActivity.presenter.showProgress()
        // Reloads the favorites after a delete; getSavedOrder shows progress itself as well.
        getSavedOrder()
    }

    override fun goToSummary(siteId: String) {
        Engine().siteId = siteId
        OrderBasket(homeActivity).orderID = null
        // Pops every entry up to and including the online-order tag, so the menu and summary are
        // stacked fresh under that tag.
        homeActivity.supportFragmentManager.popBackStack(AppConstants.TAG_ONLINE_ORDER, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        homeActivity.openFragment(
            MenuFragment(),
            AppConstants.TAG_ONLINE_ORDER
        )
        val bundle = Bundle()
        val summaryFragment = SummaryFragment()
        // This flag tells SummaryFragment that it was opened from a history reorder.
        bundle.putBoolean("isFromHistoryOrder", true)
        summaryFragment.arguments = bundle
        homeActivity.openFragment(
            summaryFragment,
            AppConstants.TAG_ONLINE_ORDER
        )
    }
}
