/*
 * Collects an email, asks ForgotPasswordPresenter for that account's security question, and on
 * success opens ForgotPasswordSecurityQuestion with the question and email as arguments. Each text
 * edit is passed to the presenter for validation, and enableButton and disableButton toggle the
 * submit button, which starts disabled. A click checks the network, shows the activity's progress
 * indicator, then requests the question. Every result callback dismisses that progress before
 * navigating or showing a dialog. Injection must run before the presenter is built, because the
 * presenter takes apiService.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.GetSecurityQuestionResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.forgotpassword.ForgotPasswordPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_forgot_password.*

class ForgotPasswordFragment : BaseFragment(), ForgotPasswordPresenter.ForgotPasswordView {
    private lateinit var presenter: ForgotPasswordPresenter

    @Inject
    lateinit var apiService: ApiService

    private lateinit var homeActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not MainActivity; every later call relies on
        // this reference.
        homeActivity = activity as MainActivity
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    // The email is read from the field when the response arrives, not when the request was sent,
    // so edits made in between are what get passed on.
    private fun getFragment(fragment: BaseFragment, securityQuestion: String): BaseFragment {
        val bundle = Bundle()
        bundle.putString(AppConstants.TAG_SEC_QUESTION, securityQuestion)
        bundle.putString(AppConstants.TAG_EMAIL, edit_email.text.toString())

        fragment.arguments = bundle


        return fragment
    }

    private fun setFonts() {
        AppFont.setPageTitleFont(text_page_forgot_password_title)
        AppFont.setFieldFont(edit_email)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFonts()
        edit_email.filters = arrayOf<InputFilter>(Engine().getSpaceFilter())
        setTextWatcherForAmountEditView(edit_email)

        // If the component is null, apiService is never set and the next line throws
        // UninitializedPropertyAccessException.
        homeActivity.app?.myComponent?.let { it.inject(this) }
        presenter = ForgotPasswordPresenter(this, apiService)
        val engine = Engine()
        // The button stays disabled until a validation callback enables it.
        engine.setEnableButton(btn_get_pw, false)
        btn_get_pw.setOnClickListener {
            Engine().setButtonPressedEffect(btn_get_pw)
            // When offline, only a dialog is shown and no request or progress indicator starts.
            if (Engine().isNetworkAvailable(homeActivity)) {
                Engine().hideSoftKeyboard(homeActivity)
                homeActivity.presenter.showProgress()
                presenter.requestSecurityQuestion(edit_email.text.toString())
            } else {
                Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.text_error_network_connection), homeActivity)
            }


        }
    }


    private fun setTextWatcherForAmountEditView(amountEditText: EditText) {
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Validation runs on every change and uses the field's full text rather than s.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.emailValidation(edit_email.text.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    override fun enableButton() {
        Engine().setEnableButton(btn_get_pw, true)
    }

    override fun disableButton() {
        Engine().setEnableButton(btn_get_pw, false)
    }

    override fun onSuccessRequestSecurityQuestion(response: GetSecurityQuestionResponse) {
        homeActivity.presenter.dismissProgress()
        // A blank question is treated like a failure and gets the same dialog as showGenericError.
        if (response.security_question.isNotEmpty()) {
            homeActivity.presenter.openFragment(getFragment(ForgotPasswordSecurityQuestion(), response.security_question), AppConstants.TAG_SIGN)
        } else {
            Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
        }
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)

    }

    override fun onPause() {
        super.onPause()
        homeActivity.presenter.dismissProgress()
        // The guard avoids an exception when onViewCreated never assigned the presenter. Because
        // onDestroy also calls presenter.onDestroy, that method can run twice.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        // Progress is dismissed again here as well as in onPause, so the indicator is cleared on
        // either path.
        homeActivity.presenter.dismissProgress()
    }

}
