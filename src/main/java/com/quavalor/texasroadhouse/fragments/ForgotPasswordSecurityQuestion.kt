/*
 * Runs the password-recovery step in which the user answers a security question for an account
 * email. The email and question arrive as fragment arguments in onCreate and are put into the form
 * in onViewCreated. Every edit to any of the three fields sends the whole form to the presenter,
 * which switches the submit button through enableButton and disableButton. A submit shows the host
 * activity's progress indicator. Each presenter callback (success, error or generic error)
 * dismisses that indicator and shows a dialog. The host must be MainActivity, and injection has to
 * finish before the presenter is built.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.forgotpassword.ForgotPassSecQuestionPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.ClearableEditText
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

/**
 * Implements the presenter's view interface, so the presenter drives the button state and the
 * result dialogs through the overrides below.
 */
class ForgotPasswordSecurityQuestion : BaseFragment(),
    ForgotPassSecQuestionPresenter.ForgotPassSecQuestionView {
    /**
     * Set in onAttach; the cast throws if the host activity is not a MainActivity.
     */
    private lateinit var homeActivity: MainActivity
    private lateinit var presenter: ForgotPassSecQuestionPresenter
    /**
     * Both start empty but are overwritten in onCreate when arguments exist, and Bundle.getString
     * gives null for a missing key.
     */
    private var email: String? = ""
    private var securityQuestion: String? = ""
    /**
     * Filled by the injection call in onViewCreated, which has to run before the presenter is
     * constructed.
     */
    @Inject
    lateinit var apiService: ApiService


    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_title))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_email))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_security_aw))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_security_qs))
    }

    private fun setListeners() {
        // The button starts disabled, and only the presenter's validation can enable it.
        Engine().setEnableButton(requireView().findViewById(R.id.btn_get_pw), false)
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_email))
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_security_aw))
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_security_qs))
    }
    /**
     * Each field's watcher sends all three current values, not just its own text, so validation
     * always judges the complete form.
     */
    private fun setTextWatcherForAmountEditView(amountEditText: EditText) {
        amountEditText.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            // Also fires for the programmatic setText calls in onViewCreated, because setListeners
            // runs before them; prefilled fields are validated without typing.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.checkValidationFiled(
                    requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString(),
                    requireView().findViewById<ClearableEditText>(R.id.edit_security_qs).text.toString(),
                    requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).text.toString()
                )


            }

        })
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString(AppConstants.TAG_EMAIL)
            securityQuestion = it.getString(AppConstants.TAG_SEC_QUESTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password_security_qs, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is only assigned in onViewCreated, so this guard avoids an uninitialized
        // lateinit access if the view was never created.
        if(this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onForgetPasswordSubmitted(response: BasicResponse) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialogForgetPass(
            getString(R.string.app_name),
            response.message,
            homeActivity
        )
    }
    /**
     * The presenter's teardown runs on every pause as well as in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        if(this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         // This injection has to precede the next line; otherwise reading apiService throws
         // UninitializedPropertyAccessException.
         homeActivity.app?.myComponent?.inject(this)
        presenter = ForgotPassSecQuestionPresenter(this, apiService)
        setFonts()
        setListeners()
        requireView().findViewById<ClearableEditText>(R.id.edit_email).setText(email)
        requireView().findViewById<ClearableEditText>(R.id.edit_security_qs).setText(securityQuestion)
        requireView().findViewById<ImageView>(R.id.btn_get_pw).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Engine().hideSoftKeyboard(homeActivity)
                Engine().setButtonPressedEffect(requireView().findViewById(R.id.btn_get_pw))
                // When offline, no progress is shown and no request is made; only a network-error
                // dialog appears.
                if (Engine().isNetworkAvailable(homeActivity)) {
                    // The indicator shown here is dismissed by whichever presenter callback
                    // answers, whether onForgetPasswordSubmitted, showError or showGenericError.
                    homeActivity.presenter.showProgress()
                    presenter.submitForgetPassword(
                        requireView().findViewById<ClearableEditText>(R.id.edit_email).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_security_qs).text.toString(),
                        requireView().findViewById<ClearableEditText>(R.id.edit_security_aw).text.toString()
                    )
                } else {
                    Engine().showMsgDialog(
                        getString(R.string.app_name),
                        getString(R.string.text_error_network_connection),
                        homeActivity
                    )
                }
            }

        })
    }

    /**
     * Shows the presenter's message text as given; showGenericError uses a fixed string resource
     * instead.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            error,
            homeActivity
        )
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
     * Called by the presenter after checkValidationFiled passes, and disableButton after it fails.
     */
    override fun enableButton() {
        Engine().setEnableButton(requireView().findViewById(R.id.btn_get_pw), true)
    }

    override fun disableButton() {
        Engine().setEnableButton(requireView().findViewById(R.id.btn_get_pw), false)
    }
}
