/*
 * Shows the account settings screen: a log in/log out button, an update-account button, and the
 * signed-in email whenever an auth token is stored. onAttach captures the host MainActivity, which
 * the class then uses for navigation and the progress indicator. onViewCreated then gets the
 * shared preferences and the API service from the application component and builds
 * ManageAccountPresenter. Taps either navigate through the activity's presenter or start a logout
 * call, whose outcome comes back through the ManageAccountView callbacks. Both a successful logout
 * and an unauthorized reply clear the stored login data, and pause and destroy release the
 * presenter and hide any progress shown.
 */
package com.quavalor.texasroadhouse.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.manageaccount.ManageAccountPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

class ManageAccountFragment : BaseFragment(), ManageAccountPresenter.ManageAccountView, View.OnClickListener {

    lateinit var app: MyApplication
    /**
     * Built in onViewCreated, so onPause and onDestroy check isInitialized before using it.
     */
    lateinit var presenter: ManageAccountPresenter
    /**
     * Assigned in onAttach by a cast, so the fragment works only inside MainActivity.
     */
    private lateinit var homeActivity : MainActivity
    /**
     * Filled by the component inject call in onViewCreated, which runs before the key listener or
     * onResume read it.
     */
    @Inject lateinit var mySharedPreferences: SharedPreferences



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // setFonts and setListeners use requireView, which works here because onCreateView has
        // already returned the inflated layout.
        setFonts()

        app = homeActivity.application as MyApplication
        val nsrService = app.myComponent.getNSRApiService()
        // Injection must come before anything reads mySharedPreferences, including the key handler
        // set up below.
        app.myComponent.inject(this@ManageAccountFragment)

        presenter = ManageAccountPresenter(this, nsrService)


        setListeners()


        // The root view must be focusable and hold focus, or the key listener never receives
        // events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Any key goes back when logged in, otherwise opens the sign-up screen
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Key-down events are consumed with no action, so each press acts once, on
                // release.
                if (event.action != KeyEvent.ACTION_UP) return true
                if (Engine().checkIfLogin(mySharedPreferences)) {

                    homeActivity.onBackPressed()

                } else {
                    Engine.canGoBack = true
                    Engine.isCheckOut = false

                    homeActivity.presenter.openFragment(MainSignUpFragment(), AppConstants.TAG_MAIN_SIGN_UP)
                }
                return true
            }
        })


    }

    private fun setFonts() {

        val pageTitle = requireView().findViewById<TextView>(R.id.text_page_setting_title)
        AppFont.setPageTitleFont(pageTitle)
        val authButton = requireView().findViewById<TextView>(R.id.text_update_account)
        AppFont.setSettingButtonFont(authButton)
        val updateAccount = requireView().findViewById<TextView>(R.id.text_auth)
        AppFont.setSettingButtonFont(updateAccount)
        val userEmail = requireView().findViewById<TextView>(R.id.text_user_email)
        AppFont.setSettingUserDescFont(userEmail)
    }

    private fun setListeners() {

        requireView().findViewById<RelativeLayout>(R.id.btn_auth).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btn_update_account).setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_account, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        homeActivity.onNavigationIconChange(false)

        // A non-empty stored token counts as logged in. The label and email row are set on every
        // resume, so they follow any login or logout done on another screen.
        if ((Engine().getAuthToken(mySharedPreferences)!!.isNotEmpty())) {

            requireView().findViewById<TextView>(R.id.text_auth).text = getString(R.string.text_log_out)

            requireView().findViewById<LinearLayout>(R.id.user_desc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_user_email).text =
                    getString(R.string.text_log_in_as) + " " + Engine().getEmail(mySharedPreferences)

        } else {
            requireView().findViewById<LinearLayout>(R.id.user_desc).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.text_auth).text = getString(R.string.text_log_in)
        }
    }

    override fun onPause() {
        super.onPause()
        // Without this check, a presenter that onViewCreated never set would throw
        // UninitializedPropertyAccessException.
        if (::presenter.isInitialized)
            presenter.onDestroy()

        homeActivity.presenter.dismissProgress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized)
            presenter.onDestroy()

        homeActivity.presenter.dismissProgress()
    }


    override fun onLogoutSuccess(notice: String) {

        homeActivity.presenter.dismissProgress()

        // The screen switches to the logged-out state at once, without waiting for the next
        // onResume.
        requireView().findViewById<LinearLayout>(R.id.user_desc).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text_auth).text = getString(R.string.text_log_in)

        Engine().clearDataAfterLogOut(mySharedPreferences)


        // The drawer items are rebuilt after the stored data is cleared, so they match the
        // logged-out state.
        homeActivity.addNavDrawerItemsToArray()

        // An empty notice means the logout completes silently, with no dialog.
        if (notice.isNotEmpty())
            Engine().showMsgDialog(getString(R.string.app_name), notice, homeActivity)


    }


    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // Every result callback dismisses the progress indicator that onClick shows before the
        // logout call.
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()

        // This clears the stored login data but does not reset the button label or email row;
        // onResume refreshes them later.
        Engine().clearDataAfterLogOut(mySharedPreferences)

        if (message.isNotEmpty())
            Engine().showMsgDialogGetInfo(getString(R.string.app_name),
                    message, requireActivity(),true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // When logged in, this opens UpdateAccountFragment under the manage-account tag;
            // otherwise it sends the user to login.
            R.id.btn_update_account -> {
                if ((Engine().getAuthToken(mySharedPreferences)!!.isNotEmpty()))
                    homeActivity.presenter.openFragment(UpdateAccountFragment(), AppConstants.TAG_MANAGE_ACCOUNT)
                else
                    homeActivity.presenter.openFragment(MainLoginFragment(), AppConstants.TAG_SIGN)
            }
            R.id.btn_auth -> {
                if ((Engine().getAuthToken(mySharedPreferences)!!.isNotEmpty())) {
                    // Progress is shown before the request; whichever result callback the
                    // presenter invokes hides it again.
                    homeActivity.presenter.showProgress()
                    presenter.logout(getString(R.string.ApiCall_logOut),
                            Engine().getAuthToken(mySharedPreferences)!!)
                } else
                    homeActivity.presenter.openFragment(MainLoginFragment(), AppConstants.TAG_SIGN)
            }
        }
    }
}
