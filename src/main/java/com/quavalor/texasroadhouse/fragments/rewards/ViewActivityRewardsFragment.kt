/*
 * Shows the signed-in user's activity as a list, either payment receipts or claimed rewards, which
 * it fetches through ActivityRewardsPresenter with an auth token read from the injected
 * SharedPreferences. onAttach stores the host activity. onViewCreated injects dependencies and
 * builds the presenter, and onResume then loads the user activity list. The two buttons switch
 * between the user activity request and the claimed rewards request. The presenter answers through
 * the ActivityRewardsView callbacks, which dismiss the host's progress indicator and then bind a
 * RecyclerView adapter, show a dialog, or clear stored session data when the response carries
 * error code 404, 401 or 501, or when the presenter reports the call as unauthorized.
 */
package com.quavalor.texasroadhouse.fragments.rewards

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.PaymentActivityAdapter
import com.quavalor.texasroadhouse.adapter.RewardsActivityAdapter
import com.quavalor.texasroadhouse.model.Receipt
import com.quavalor.texasroadhouse.model.RewardsActivityResponse
import com.quavalor.texasroadhouse.model.UserActivityResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.rewards.ActivityRewardsPresenter
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import kotlinx.android.synthetic.main.fragment_view_activity.view.*

import javax.inject.Inject

class ViewActivityRewardsFragment : BaseFragment(), ActivityRewardsPresenter.ActivityRewardsView, View.OnClickListener {
    private lateinit var presenter: ActivityRewardsPresenter
    /**
     * Filled by app.myComponent.inject(this) in onViewCreated, so nothing may read it before that
     * call.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var homeActivity: MainActivity
    /**
     * Replaced with a new adapter on every non-empty claimed rewards response; it holds only the
     * latest list.
     */
    private lateinit var adapter: RewardsActivityAdapter
    lateinit var app: MyApplication
    /**
     * Rebuilt on every non-empty user activity response from the filtered payment receipts.
     */
    private lateinit var paymentActivityAdapter: PaymentActivityAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires a MainActivity host; any other host throws ClassCastException here,
        // before any view exists.
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        app = homeActivity.application as MyApplication
        // Injection must run here, before onResume calls refreshView, which reads
        // sharedPreferences.
        app.myComponent.inject(this)
        presenter = ActivityRewardsPresenter(this, app.myComponent.getNSRApiService())
        setFontView()
        setListeners()

    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        refreshView()
    }

    override fun onPause() {
        super.onPause()
        // Progress is dismissed and the presenter is stopped on every pause, so a request still
        // running when the user leaves does not keep the indicator up.
        homeActivity.presenter.dismissProgress()
        // The guard is needed because onPause can run without onViewCreated having created the
        // presenter.
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy repeats the pause cleanup with the same guard, so calling the presenter's
        // onDestroy a second time must be harmless.
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    private fun refreshView() {
        // The list stays hidden until onSuccessShowUserActivity decides whether there are receipts
        // to show.
        view!!.recyclerActivity.visibility = View.GONE
        var authToken = Engine().getAuthToken(sharedPreferences)
        if (Engine().isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            // The endpoint path is the user resource string followed by the activity resource
            // string.
            presenter.getUserActivity(
                    getString(R.string.ApiCall_user) +
                            getString(R.string.ApiCall_activity), authToken.toString()
            )
        } else {
            // No progress was shown on this path, so nothing needs dismissing before the dialog.
            Engine().showMsgDialog(
                    getString(R.string.app_name),
                    getString(R.string.text_error_network_connection),
                    homeActivity
            )
        }
    }

    private fun setFontView() {
        AppFont.setPageTitleFont(view!!.text_page_activity_title)
    }

    private fun setListeners() {
        view!!.btn_activity.setOnClickListener(this)
        view!!.btn_redeemed.setOnClickListener(this)
    }

    /**
     * Each button recolours the shared layout_button background to mark its tab, shows the
     * progress indicator and starts its own request. The redeemed tab makes the list visible at
     * once, so it keeps showing the previous adapter's rows until the response replaces them.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_activity -> {
                this.view!!.recyclerActivity.visibility = View.GONE
                this.view!!.layout_button.setBackgroundResource(R.drawable.activity_on)
                homeActivity.presenter.showProgress()
                val authToken = Engine().getAuthToken(sharedPreferences)
                if (Engine().isNetworkAvailable(homeActivity)) {
                    homeActivity.presenter.showProgress()
                    presenter.getUserActivity(
                            getString(R.string.ApiCall_user) +
                                    getString(R.string.ApiCall_activity), authToken.toString()
                    )
                } else {
                    // showProgress already ran before the network check, so the offline branch
                    // must dismiss the indicator before showing the dialog.
                    homeActivity.presenter.dismissProgress()
                    Engine().showMsgDialog(
                            getString(R.string.app_name),
                            getString(R.string.text_error_network_connection),
                            homeActivity
                    )
                }
            }
            R.id.btn_redeemed -> {
                this.view!!.recyclerActivity.visibility = View.VISIBLE
                this.view!!.layout_button.setBackgroundResource(R.drawable.redeemed_on)
                homeActivity.presenter.showProgress()
                val authToken = Engine().getAuthToken(sharedPreferences)
                if (Engine().isNetworkAvailable(homeActivity)) {
                    homeActivity.presenter.showProgress()
                    // The claimed rewards path combines the rewards resource string with the same
                    // activity suffix that the user activity request uses.
                    presenter.getClaimedRewards(
                            getString(R.string.ApiCall_rewards) +
                                    getString(R.string.ApiCall_activity), authToken.toString()
                    )
                } else {
                    homeActivity.presenter.dismissProgress()
                    Engine().showMsgDialog(
                            getString(R.string.app_name),
                            getString(R.string.text_error_network_connection),
                            homeActivity
                    )
                }
            }
        }
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // An empty error string falls back to the NoLocationFound text, so the dialog is never
        // blank.
        if (error.isEmpty()) {
            Engine().showMsgDialog(
                    getString(R.string.app_name),
                    getString(R.string.NoLocationFound),
                    homeActivity
            )
        } else {
            Engine().showMsgDialog(
                    getString(R.string.app_name),
                    error,
                    homeActivity
            )
        }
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
     * The response passed in counts as a success call, but its error_code still decides between
     * listing the rewards and ending the session.
     */
    override fun onSuccessShowClaimedRewards(response: RewardsActivityResponse) {
        homeActivity.presenter.dismissProgress()
        // Only codes 404, 401 and 501 count as session failures; any other value, including 0,
        // takes the list path.
        if ((response.error_code != 404) && (response.error_code != 401) && (response.error_code != 501)) {
            // With no activities the list is hidden and a dialog with an empty title reports that
            // nothing has been redeemed.
            if (response.activities.isEmpty()) {
                view!!.recyclerActivity.visibility = View.GONE
                Engine().showMsgDialog(
                        "",
                        getString(R.string.no_redeem),
                        homeActivity
                )
            } else {
                view!!.recyclerActivity.visibility = View.VISIBLE
                // A fresh LinearLayoutManager and adapter are set on each response, so no rows
                // from the previous response remain.
                view!!.recyclerActivity.layoutManager = LinearLayoutManager(homeActivity)
                adapter = RewardsActivityAdapter(
                        response.activities,
                        homeActivity
                )
                view!!.recyclerActivity.adapter = adapter
                adapter.selectItem(-1)


                adapter.notifyDataSetChanged()
            }
        } else {
            // Error codes: wipe out stored session data
            Engine().clearDataAfterLogOut(sharedPreferences)
            if (response.message.isNotEmpty()) {
                Engine().showMsgDialogGetInfo(
                        getString(R.string.app_name),
                        response.message,
                        homeActivity,
                        true
                )
            }
        }
    }

    /**
     * Mirrors onSuccessShowClaimedRewards, but on an empty result it prefers the server's message
     * over the no_activities string.
     */
    override fun onSuccessShowUserActivity(response: UserActivityResponse) {
        homeActivity.presenter.dismissProgress()
        if ((response.error_code != 404) && (response.error_code != 401) && (response.error_code != 501)) {
            if (response.receipts.isEmpty()) {
                view!!.recyclerActivity.visibility = View.GONE
                if(response.message.isNotEmpty()){
                    Engine().showMsgDialog(
                            "",
                            response.message,
                            homeActivity
                    )
                }
                else{
                    Engine().showMsgDialog(
                            "",
                            getString(R.string.no_activities),
                            homeActivity
                    )
                }


            } else {
                // Only receipts whose activity_type equals "payments" are kept. For example, four
                // receipts containing one payment produce a single row, and if none match, the
                // list becomes visible but empty and no dialog appears.
                val list: ArrayList<Receipt> = ArrayList<Receipt>()
                response.receipts.forEach { receipt ->
                    if (receipt.activity_type == "payments") {
                        list.add(receipt)
                    }
                }
                view!!.recyclerActivity.layoutManager = LinearLayoutManager(homeActivity)
                paymentActivityAdapter = PaymentActivityAdapter(list, homeActivity)
                view!!.recyclerActivity.adapter = paymentActivityAdapter
                view!!.recyclerActivity.visibility = View.VISIBLE
            }
        } else {
            // Error codes: wipe out stored session data
            Engine().clearDataAfterLogOut(sharedPreferences)
            if (response.message.isNotEmpty()) {
                Engine().showMsgDialogGetInfo(
                        getString(R.string.app_name),
                        response.message,
                        homeActivity,
                        true
                )
            }
        }
    }

    /**
     * Session data is cleared before the dialog, so even an empty message, which shows no dialog,
     * still ends the stored session.
     */
    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(
                    getString(R.string.app_name),
                    message,
                    homeActivity,
                    true
            )
        }
    }

}
