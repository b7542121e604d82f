/*
 * Shows the log-in form and acts as the ILoginView for a LoginPresenter that is built in
 * onViewCreated. Text watchers on both fields ask the presenter to validate, and the presenter
 * answers through enableLogin or disableLogin. A press on the log-in button shows the host
 * activity's progress and sends the credentials with device data to presenter.onLogin. The
 * presenter then calls back successfulLogin, showError or showGenericError, and each of these
 * dismisses that progress. Pausing or destroying the view also dismisses the progress and calls
 * presenter.onDestroy.
 */
package com.quavalor.texasroadhouse.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.login.ILoginView
import com.quavalor.texasroadhouse.ui.login.LoginPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.ClearableEditText
import com.quavalor.texasroadhouse.utilis.Engine
import javax.inject.Inject

class LogInFragment : BaseFragment(), ILoginView {

    /**
     * Filled only by app.myComponent.inject(this) in onViewCreated, so it must not be read before
     * that call; successfulLogin writes the session data into it.
     */
    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    /**
     * Holds the password visibility before the next toggle tap and starts as false.
     */
    private var isPasswordShowing: Boolean = false
    lateinit var presenter: LoginPresenter
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    /**
     * Set in onAttach and used by nearly every method, including the lifecycle callbacks that
     * dismiss progress.
     */
    private lateinit var homeActivity: MainActivity
    lateinit var app: MyApplication

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not MainActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::presenter.isInitialized)
            presenter.onDestroy()
        // A log-in answered within the 100 ms of the button's pressed look has already moved on to
        // the next page: the look's clearing goes with the view.
        if (::mHandler.isInitialized) mHandler.removeCallbacksAndMessages(null)
        // Progress shown by a log-in press would otherwise outlive the page it belongs to.
        homeActivity.presenter.dismissProgress()
    }

    override fun onPause() {
        super.onPause()
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized)
            presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this page from another one resets the navigation
        // icon.
        homeActivity.onNavigationIconChange(true)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        app = homeActivity.application as MyApplication
        val nsrApiService = app.myComponent.getNSRApiService()
        // Injection must come before the log-in button can be pressed, because successfulLogin
        // saves through mySharedPreferences.
        app.myComponent.inject(this)

        presenter = LoginPresenter(this, nsrApiService)
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here, so the delayed runnable can touch views.
        mHandler = Handler()

        requireView().findViewById<ImageView>(R.id.btn_login).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //Hide Keyboard
                Engine().hideSoftKeyboard(homeActivity)

                Engine().setButtonPressedEffect(requireView().findViewById(R.id.btn_login))
                homeActivity.presenter.showProgress()

                mRunnable = Runnable{
                    Engine().removeButtonPressedEffect(requireView().findViewById(R.id.btn_login))
                }
                // Each press replaces mRunnable, but runnables from earlier presses stay queued
                // until they run or onDestroyView clears them.
                mHandler.postDelayed(mRunnable, 100L)

                //Obtain Token
                val token = Engine().notificationToken

                // The arguments go in this order: the typed email, the password, the Android id
                // and the notification token read just above.
                presenter.onLogin(
                    requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                    requireView().findViewById<EditText>(R.id.edit_password).text.toString(),
                    Engine().getAndroidId(homeActivity),
                    token)
            }
        })

        requireView().findViewById<ImageView>(R.id.btn_show).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Both branches hand the presenter the state as it was before the tap and then
                // flip the flag. The first tap passes false and leaves the flag true.
                if (isPasswordShowing) {
                    presenter.onShowPassword(isPasswordShowing)
                    isPasswordShowing = false
                } else {
                    presenter.onShowPassword(isPasswordShowing)
                    isPasswordShowing = true
                }
            }
        })

        requireView().findViewById<TextView>(R.id.btn_forgot_password).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                homeActivity.presenter.openFragment(ForgotPasswordFragment(), AppConstants.TAG_SIGN)
            }
        })
        // The button starts disabled until the text watchers get the presenter to call
        // enableLogin.
        Engine().setEnableButton(requireView().findViewById(R.id.btn_login), false)

        setFonts()
        setFilterField()
    }

    /**
     * The presenter calls this when onLoginValidation rejects the current email and password pair.
     */
    override fun disableLogin() {
        Engine().setEnableButton(requireView().findViewById(R.id.btn_login),false)
    }

    override fun enableLogin() {
        Engine().setEnableButton(requireView().findViewById(R.id.btn_login), true)
    }
    override fun showPassword(isPasswordShowing: Boolean) {
        Engine().showPassword(isPasswordShowing, requireView().findViewById(R.id.edit_password), requireView().findViewById(R.id.btn_show))
    }

    override fun successfulLogin(response: NCRSignUpResponse) {
        homeActivity.presenter.dismissProgress()
        // The email saved here comes from the field on screen, not from the response, while the
        // token, phone number and customer id come from the response.
        Engine().saveData(
            mySharedPreferences,
            response.auth_token,
            response.phone_number,
            response.customer_id,
            requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString())

        // Drawer items are added before any dialog or redirect, so the next page already sees the
        // logged-in menu.
        homeActivity.addNavDrawerItemsToArray()
        // The notice dialog appears only when the response carries non-empty notice text; its OK,
        // or without one the log-in itself, leads to the next page.
        if (response.notice.isNotEmpty()){
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), response.notice,homeActivity, false)
        } else homeActivity.redirectTo(false)
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // Uses the app name as the title, with the presenter's error text as the message.
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        // Shows the fixed handle_blank_pop_up message for failures that come with no error text.
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    private fun setFilterField(){
        // Assigning filters replaces any filters already on the field, including any set in the
        // layout, with only the space filter.
        requireView().findViewById<ClearableEditText>(R.id.edit_email).filters = arrayOf<InputFilter>(Engine().getSpaceFilter())
        requireView().findViewById<EditText>(R.id.edit_password).filters = arrayOf<InputFilter>(Engine().getSpaceFilter())
        // Both fields share one kind of watcher, so a change in either one revalidates the pair.
        setTextWatcherForAmountEditView(requireView().findViewById<ClearableEditText>(R.id.edit_email))
        setTextWatcherForAmountEditView(requireView().findViewById<EditText>(R.id.edit_password))

        requireView().findViewById<EditText>(R.id.edit_password).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // The listener is only attached to edit_password, so the branch always matches.
                // The show button is visible only while the password field has focus.
                when(v!!.id){
                    R.id.edit_password -> {
                        if (hasFocus){
                            requireView().findViewById<ImageView>(R.id.btn_show).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<ImageView>(R.id.btn_show).visibility = View.INVISIBLE
                        }
                    }
                }
            }
        })
    }

    private fun setTextWatcherForAmountEditView(amountEditText: EditText) {
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, including text set from code. It reads both fields fresh
            // instead of using s, because either field may be the one that changed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onLoginValidation(
                    requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                    requireView().findViewById<EditText>(R.id.edit_password).text.toString()
                )
            }
        })
    }

    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_login_title))
        AppFont.setFieldFont(requireView().findViewById<ClearableEditText>(R.id.edit_email))
        AppFont.setFieldFont(requireView().findViewById<EditText>(R.id.edit_password))
        AppFont.setSginUpForgotPasswordFont(requireView().findViewById(R.id.btn_forgot_password))
    }
}
