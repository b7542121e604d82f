/*
 * Shows the reward held by Engine and runs the redeem flow for it. A tap on the redeem button
 * checks location permission and GPS, then asks the presenter for the nearest restaurant, stores
 * that id in Engine and requests a claim warning message that is shown in a confirmation dialog.
 * RewardSelectedPresenter answers through the RewardSelectedView callbacks, each of which first
 * dismisses the activity's progress indicator. A claim result either opens RewardScanFragment with
 * the returned reward code, clears login data on error code 404 or 401, or shows a message.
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

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.ClaimRewardResponse
import com.quavalor.texasroadhouse.model.Reward
import com.quavalor.texasroadhouse.model.RewardsWarnMessageResponse
import com.quavalor.texasroadhouse.model.requests.ClaimRewardRequest
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.reward_selected.RewardSelectedPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.squareup.picasso.Picasso

import javax.inject.Inject

/**
 * Needs homeActivity from onAttach and presenter and sharedPreferences from onCreate before any
 * other method here runs.
 */
class RewardSelectedFragment : BaseFragment(), RewardSelectedPresenter.RewardSelectedView, View.OnClickListener {

    lateinit var homeActivity: MainActivity
    lateinit var app: MyApplication
    private lateinit var presenter: RewardSelectedPresenter
    /**
     * Reassigned from Engine on every resume, so refreshView and claimReward use the reward
     * current at the last resume.
     */
    private lateinit var selectedReward: Reward

    /**
     * Filled by app.myComponent.inject(this) in onCreate and used for the auth token and for
     * clearing data on logout.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with ClassCastException under any other activity; later code relies on
        // MainActivity's presenter and getLatLongObj.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach has already run at this point, so homeActivity is set.
        app = homeActivity.application as MyApplication
        app.myComponent.inject(this)
        presenter = RewardSelectedPresenter(this, app.myComponent.getNSRApiService())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_reward_selected, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFontView()
        setListeners()
    }

    private fun setFontView() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_reward_selected_title))
        AppFont.setRewardNameFont(requireView().findViewById(R.id.text_reward_name))
        AppFont.setRewardInstructionFont(requireView().findViewById(R.id.text_instruction_reward_selected_bottom), false)
    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.btn_redeem).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        // Set SelectedReward
        selectedReward = Engine().selectedReward
        // refreshView reads selectedReward, so the assignment must come first; doing it on resume
        // rather than once in onViewCreated picks up a reward changed while this screen was
        // paused.
        refreshView()
    }

    private fun refreshView() {
        // With an empty image_url no load is started and the image view keeps whatever the layout
        // gives it.
        if (selectedReward.image_url.isNotEmpty())
            Picasso.get().load(Engine().selectedReward.image_url)
                .into(requireView().findViewById<ImageView>(R.id.rewardsImage))

        requireView().findViewById<TextView>(R.id.text_reward_name).text = selectedReward.name
        requireView().findViewById<TextView>(R.id.text_instruction_reward_selected_bottom).text =
            selectedReward.fineprint
    }

    /**
     * Builds the claim request from the reward id, the restaurant id that
     * onSuccessRewardNearbyLocation stored in Engine, and the activity's current coordinates; the
     * result arrives in onSuccessClaimReward or showError.
     */
    fun claimReward() {
        homeActivity.presenter.showProgress()
        val request = ClaimRewardRequest(
            selectedReward.id,
            Engine().getNearbyRestaurantId(),
            homeActivity.getLatLongObj!!.latitude,
            homeActivity.getLatLongObj!!.longitude
        )
        // API Call
        presenter.claimReward(getString(R.string.ApiCall_reward_claim), request,
            Engine().getAuthToken(sharedPreferences!!).toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The permission check comes first: if it returns false nothing further happens on
            // this tap.
            R.id.btn_redeem -> {
                // CLaim Reward
                // Find Closest Restaurant

                if (Engine().checkAndRequestPermissions(homeActivity))
                    // GPS enabled starts the restaurant lookup; otherwise a dialog reports that
                    // location services are off.
                    if (Engine().checkEnableGPS(homeActivity))
                        locateReward()
                    else
                        Engine().showOpenLocationsDialog(
                            getString(R.string.app_name),
                            getString(R.string.text_error_location_services), homeActivity)

            }
        }
    }

    /**
     * Replaces any existing arguments of the given fragment with a bundle holding only the code
     * under "rewardCode", and returns that same fragment.
     */
    fun getFragment(fragment: BaseFragment, code: String): BaseFragment {
        val bundleTemp = Bundle()
        bundleTemp.putString("rewardCode", code)
        fragment.arguments = bundleTemp
        return fragment
    }

    /**
     * First network step of the redeem flow; its outcome comes back through
     * onSuccessRewardNearbyLocation or showError.
     */
    fun locateReward() {
        homeActivity.presenter.showProgress()
        // API Call
        presenter.getRewardNearbyLocation(
            getString(R.string.ApiCall_reward_locate),
            homeActivity.getLatLongObj!!.latitude,
            homeActivity.getLatLongObj!!.longitude)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up),
            homeActivity)
    }

    /**
     * Clears stored login data even when no message comes with it; an empty message means no
     * dialog is shown at all.
     */
    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (message.isNotEmpty())
            Engine().showMsgDialogGetInfo(getString(R.string.app_name),
                message,
                homeActivity,
                true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids UninitializedPropertyAccessException when onCreate did not get as far
        // as creating the presenter.
        if (::presenter.isInitialized)
            presenter.onDestroy()
        homeActivity.presenter.dismissProgress()
    }

    /**
     * The presenter is torn down on every pause as well as on destroy, and progress is dismissed
     * so the indicator does not outlive the visible screen.
     */
    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized)
            presenter.onDestroy()
        homeActivity.presenter.dismissProgress()
    }

    override fun onSuccessRewardNearbyLocation(nearbyRestaurantId: Int) {
        // Progress is dismissed and shown again because a second request, for the warning message,
        // starts right after storing the id.
        homeActivity.presenter.dismissProgress()
        Engine().setNearby_restaurant_id(nearbyRestaurantId)
        // API Call
        homeActivity.presenter.showProgress()
        presenter.getRewardsClaimMessage(getString(R.string.ApiCall_reward_claim_warn),
            Engine().getAuthToken(sharedPreferences!!).toString())

    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // An empty error string is reported as no location found rather than as a blank dialog.
        if (error.isEmpty())
            Engine().showMsgDialog(getString(R.string.app_name),
                getString(R.string.NoLocationFound), homeActivity)
        else
            Engine().showMsgDialog(getString(R.string.app_name),
                error, homeActivity)
    }

    override fun onSuccessClaimReward(response: ClaimRewardResponse) {
        homeActivity.presenter.dismissProgress()
        // Both 404 and 401 are handled as an ended session, checked before status so an error code
        // wins even when status is true.
        if (response.error_code == 404
            ||
            response.error_code == 401
        ) {
            Engine().clearDataAfterLogOut(sharedPreferences)
            if (response.message.isNotEmpty())
                Engine().showMsgDialogGetInfo(getString(R.string.app_name),
                    response.message,
                    homeActivity,
                    true)

        } else if (response.status) {
            // On success the returned reward_code is passed to RewardScanFragment under the
            // "rewardCode" argument.
            homeActivity.presenter.openFragment(getFragment(RewardScanFragment(),
                response.reward_code),
                AppConstants.TAG_REWARDS_SCAN)
        } else if (response.message.isNotEmpty())
            // A failed claim shows the server message, or a fixed alert text when that message is
            // empty.
            Engine().showMsgDialog(getString(R.string.app_name), response.message, homeActivity)
        else
            Engine().showMsgDialog(getString(R.string.app_name),
                getString(R.string.alert_blank_popup), homeActivity)
    }

    override fun onSuccessRewardsWarnMessage(response: RewardsWarnMessageResponse) {
        homeActivity.presenter.dismissProgress()
        // Same ended-session handling as onSuccessClaimReward, checked before status.
        if (response.error_code == 404
            ||
            response.error_code == 401
        ) {
            Engine().clearDataAfterLogOut(sharedPreferences)
            if (response.message.isNotEmpty())
                Engine().showMsgDialogGetInfo(getString(R.string.app_name),
                    response.message,
                    homeActivity,
                    true)

        } else if (response.status) {
            // Display Confirmation window
            val rewardClaimConfirmation = response.message
            // Each default is kept unless the server sends a non-empty value; for example, an
            // empty confirm_button_text leaves "Redeem" on the button.
            var rewardTitle = ""
            var confirmBtnText = "Redeem"
            var cancelBtnText = "Cancel"

            // The title may be null here, unlike the button texts, so null and empty both keep the
            // blank title.
            if (response.title.isNullOrEmpty().not())
                rewardTitle = response.title.orEmpty()

            if (response.confirm_button_text.isNotEmpty())
                confirmBtnText = response.confirm_button_text

            if (response.cancel_button_text.isNotEmpty())
                cancelBtnText = response.cancel_button_text

            // Display Dialog
            Engine().showMsgDialogWarmMessage(
                rewardTitle, rewardClaimConfirmation,
                confirmBtnText, cancelBtnText, homeActivity
            )
        } else if (response.message.isNotEmpty())
            // Without a positive status, the server message is shown as a plain dialog instead of
            // the confirmation window.
            Engine().showMsgDialog(getString(R.string.app_name), response.message, homeActivity)
        else
            Engine().showMsgDialog(getString(R.string.app_name),
                getString(R.string.alert_blank_popup), homeActivity)

    }
}
