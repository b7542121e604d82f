/*
 * Shows the signed-in user's rewards, fetching them again each time the screen resumes and showing
 * either a list or an empty-state message. onAttach keeps the host activity, onViewCreated injects
 * dependencies and builds the RewardsPresenter, and onResume then calls refreshView, so that order
 * must hold before any request is made. The presenter answers through the RewardsView callbacks,
 * and each callback first dismisses the progress indicator that refreshView showed. Tapping a
 * reward opens a detail fragment, and the activity button opens an activity history fragment.
 */
package com.quavalor.texasroadhouse.fragments.rewards

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.RewardsAdapter
import com.quavalor.texasroadhouse.interfaces.OnRewardClickListener
import com.quavalor.texasroadhouse.model.Reward
import com.quavalor.texasroadhouse.model.RewardsResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.rewards.RewardsPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import javax.inject.Inject

class RewardsFragment: BaseFragment(), RewardsPresenter.RewardsView, View.OnClickListener {

    /**
     * Filled by app.myComponent.inject in onViewCreated and read for the auth token and for
     * clearing login data, so it cannot be used before the view exists.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    lateinit var homeActivity: MainActivity
    lateinit var app: MyApplication
    private lateinit var presenter: RewardsPresenter
    private lateinit var adapter: RewardsAdapter

    private fun refreshView() {

        val engine = Engine()
        val authToken = engine.getAuthToken(sharedPreferences)

        // When offline, no progress is shown and no request is made; only the network error dialog
        // appears.
        if (engine.isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            // The endpoint comes from a string resource, and the token read from preferences is
            // sent with it.
            val apiCall = getString(R.string.ApiCall_rewards)
            presenter.getRewards(apiCall, authToken.toString())
        } else {
            engine.showMsgDialog(getString(R.string.app_name),
                                 getString(R.string.text_error_network_connection),
                                 homeActivity)
        }

    }

    private fun setFontView() {

        requireView().findViewById<TextView>(R.id.text_page_reward_title).also { AppFont.setPageTitleFont(it) }
        requireView().findViewById<TextView>(R.id.noRewardsText).also { AppFont.setNoRewardsFont(it) }

    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.button_activity).setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment needs MainActivity as its host for progress, navigation and dialogs, and
        // this cast throws if any other activity hosts it.
        homeActivity = activity as MainActivity

    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.button_activity -> {

                Engine().setButtonPressedEffect(requireView().findViewById(R.id.button_activity))
                homeActivity.presenter.openFragment(
                    ViewActivityRewardsFragment(),
                    AppConstants.TAG_ACTIVITY
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rewards, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run when onViewCreated never did, for example if no view was created, so
        // the guard prevents touching an uninitialized lateinit.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here as well as in onDestroy means a progress indicator from a request still
        // running is not left showing once the screen is left.
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        // Runs on every resume, so coming back from the reward detail or activity screen reloads
        // the list.
        refreshView()
    }

    override fun onSuccessShowRewards(response: RewardsResponse) {

        homeActivity.presenter.dismissProgress()
        when {
            // These three codes end the session: stored login data is cleared and the list is left
            // unchanged. For example, error_code 401 with an empty message clears the data and
            // shows no dialog.
            response.error_code == 404 ||
                    response.error_code == 401 ||
                    response.error_code == 501 -> {
                Engine().clearDataAfterLogOut(sharedPreferences)
                if (response.message.isNotEmpty()) {
                    Engine().showMsgDialogGetInfo(
                        getString(R.string.app_name),
                        response.message,
                        homeActivity,
                        true)
                }
            }
            // An empty reward list hides the RecyclerView and shows the no-rewards text. The else
            // branch reverses both visibilities.
            response.rewards.isEmpty() -> {
                requireView().findViewById<RecyclerView>(R.id.recyclerRewards).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.noRewardsText).visibility = View.VISIBLE
            }
            else -> {

                requireView().findViewById<RecyclerView>(R.id.recyclerRewards).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.noRewardsText).visibility = View.GONE

                // Inflating RecyclerView content
                requireView().findViewById<RecyclerView>(R.id.recyclerRewards).apply {
                    layoutManager = LinearLayoutManager(homeActivity)
                    // A new adapter is built on each successful load and replaces the previous
                    // one; it is also kept in the adapter field.
                    adapter = RewardsAdapter(response.rewards, homeActivity, object: OnRewardClickListener {
                        override fun onClickReward(data: Reward) {
                            // Memoriza il premio selezionato
                            Engine().selectedReward = data
                            homeActivity.presenter.openFragment(
                                RewardSelectedFragment(), AppConstants.TAG_REWARDS_SELECTED)
                        }
                    }).also { rewardsAdapter ->
                        this@RewardsFragment.adapter = rewardsAdapter
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Injection object
        app = homeActivity.application as MyApplication
        // Must run before refreshView, which reads sharedPreferences during onResume.
        app.myComponent.inject(this)

        // Enabling api service
        presenter = RewardsPresenter(this, app.myComponent.getNSRApiService())

        // Setting page view
        setFontView()
        setListeners()

    }

    /**
     * An empty error string falls back to a fixed resource message instead of showing a blank
     * dialog.
     */
    override fun showError(error: String) {

        homeActivity.presenter.dismissProgress()
        if (error.isEmpty()) {
            Engine().showMsgDialog(getString(R.string.app_name),
                                   getString(R.string.NoLocationFound),
                                   homeActivity)
        } else {
            Engine().showMsgDialog(getString(R.string.app_name),
                                   error,
                                   homeActivity)
        }
    }

    /**
     * Used when the presenter has no message to pass, so a fixed resource text is shown.
     */
    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name),
                               getString(R.string.handle_blank_pop_up),
                               homeActivity)
    }

    /**
     * Handles the same session end as the 404/401/501 branch of onSuccessShowRewards, clearing
     * login data and showing the message only when it is not empty.
     */
    override fun unauthorized(message: String) {

        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name),
                message,
                homeActivity,
                true)
        }
    }
}
