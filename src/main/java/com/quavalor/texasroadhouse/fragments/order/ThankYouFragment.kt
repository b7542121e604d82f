/*
 * Shows the order confirmation screen with the promised pickup time and a Done action. For guests,
 * it also decides whether to offer profile creation. onAttach caches the host activity, and
 * onCreate injects dependencies and builds the presenter. onViewCreated styles the views and, when
 * guest info exists, asks the presenter for the guest's security question. The presenter answers
 * through the ThankYouView callbacks, and each callback dismisses the progress indicator; the
 * empty-response callback and every error callback reveal btnCreateProfile.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.SignUpWithEmailFragment
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.order.ThankYouPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class ThankYouFragment : BaseFragment(), View.OnClickListener, ThankYouPresenter.ThankYouView {

    /**
     * Assigned in onCreate only when the API service is available; otherwise restartApp runs and
     * this stays uninitialized, which is why later methods check isInitialized first.
     */
    lateinit var presenter: ThankYouPresenter


    /**
     * Filled by appComponent.inject in onCreate and used by unauthorized to clear stored login
     * data.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences

    lateinit var homeActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so homeActivity is already set when onCreate reads the
        // app component; the cast requires the host to be MainActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_order_thankyou, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = homeActivity.app?.myComponent
        appComponent?.inject(this)
        // If any link in the app, component or service chain is null, the let block is skipped and
        // the elvis branch restarts the app instead.
        homeActivity.app?.myComponent?.getNSRApiService()?.let {
            presenter = ThankYouPresenter(this, it)
        } ?: homeActivity.restartApp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // set header
        OrderHelper.setupToolbar(homeActivity, view, getString(R.string.confirmation), false)
        OrderHelper.setupActionButton(getString(R.string.DoneBtn), view, this, true)

        val ll_cart: LinearLayout = requireView().findViewById(R.id.btn_cart)
        ll_cart.visibility = View.GONE

        val tvThankYou = requireView().findViewById<TextView>(R.id.tvThankYou)
        AppFont.setFontTypeBold(
            tvThankYou, 40, "360707",
            AppFont.UniversLTPro65Bold
        )


        val tvInfo = requireView().findViewById<TextView>(R.id.tvInfo)
        AppFont.setFontTypeRegular(
            tvInfo, 22, "360707",
            AppFont.UniversLTPro55Roman
        )

        // promised order time
        val sdf = SimpleDateFormat("h:mm aa", Locale.US)
        // The "h:mm aa" pattern with Locale.US turns a time of 17:30 into "5:30 PM", which fills
        // the OrderDetail string.
        val date = sdf.format(Engine.promiseDateTimeThankYou)

        requireView().findViewById<TextView>(R.id.tvInfo).text =
            getString(R.string.OrderDetail, date)

        val guestInfo = Engine().guestInfo
        // The sign-up text button and the security-question lookup exist only for guest checkouts.
        if (guestInfo != null) {
            val btnTextAction = requireView().findViewById<TextView>(R.id.btnTextAction)
            btnTextAction.text = getString(R.string.text_page_sign_up_title)
            AppFont.setFontTypeBold(
                btnTextAction, 28,
                "150F02", AppFont.UniversLTPro65Bold
            )
            btnTextAction.setOnClickListener(this)
            // Shows progress and starts the request; the result arrives in onSuccessSQ or one of
            // the error callbacks below.
            shouldRenderCreateProfile(guestInfo.customerInfo?.eMail)
        }

        requireView().findViewById<FrameLayout>(R.id.action_button_container).setOnClickListener(this)
    }


    private fun goToSignUpPage() {
        // The inclusive pop removes the payment-confirmation entry and everything above it,
        // including this screen, before sign-up opens.
        homeActivity.supportFragmentManager.popBackStack(
            AppConstants.TAG_PAYMENT_CONFIRMATION,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        homeActivity.presenter.openFragment(getFragment(), AppConstants.TAG_SIGN)
    }


    private fun getFragment(): BaseFragment {
        val bundle = Bundle()
        val signUpWithEMailFragment = SignUpWithEmailFragment()
        // Marks the sign-up screen as reached from online ordering.
        bundle.putBoolean("isFromOnlineOrder", true)
        signUpWithEMailFragment.arguments = bundle
        return signUpWithEMailFragment
    }

    private fun shouldRenderCreateProfile(eMail: String?) {
        // Without a presenter there is no request to make, so no progress indicator is shown
        // either.
        if (!this::presenter.isInitialized) return
        homeActivity.presenter.showProgress()
        presenter.getSecurityQuestion(eMail!!)
    }


    /**
     * Done pops the order flow off the stack; the guest text button leads to sign-up.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.action_button_container -> {
                homeActivity.supportFragmentManager.popBackStack(
                    AppConstants.TAG_PAYMENT_CONFIRMATION,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }

            R.id.btnTextAction -> {
                goToSignUpPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    /**
     * Releases the presenter on every pause as well as at destruction, so presenter.onDestroy can
     * run more than once.
     */
    override fun onPause() {
        super.onPause()
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    /**
     * Only an empty response reveals the create-profile button; a non-empty one keeps it hidden.
     */
    override fun onSuccessSQ(response: String) {
        homeActivity.presenter.dismissProgress()
        if (response.isEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.btnCreateProfile).visibility = View.VISIBLE
        }
    }

    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        // Stored session data is cleared before the dialog appears, and the dialog shows only when
        // the message is non-empty.
        val engine = Engine()
        engine.clearDataAfterLogOut(sharedPreferences)

        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name),
                message,
                homeActivity,
                true
            )
        }
    }

    /**
     * Every failure path still offers profile creation rather than hiding it.
     */
    override fun errorButShowBtn() {
        homeActivity.presenter.dismissProgress()
        requireView().findViewById<FrameLayout>(R.id.btnCreateProfile).visibility = View.VISIBLE
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        requireView().findViewById<FrameLayout>(R.id.btnCreateProfile).visibility = View.VISIBLE
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        requireView().findViewById<FrameLayout>(R.id.btnCreateProfile).visibility = View.VISIBLE
    }
}
