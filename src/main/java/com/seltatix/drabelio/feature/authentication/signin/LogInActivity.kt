/*
 * Drives a sign-in screen as the passive view of a LoginPresenter. The email and password fields
 * and three buttons are wired to presenter calls, and the presenter calls back through the
 * LoginView methods to show progress, errors and field errors, and to enable or disable the login
 * button. The presenter is created in onCreate, attached and started in onStart, and stopped in
 * onStop, so its callbacks arrive while the activity is visible. Every text change in either field
 * clears both field errors and asks the presenter to validate the current pair again.
 */
package com.seltatix.drabelio.feature.authentication.signin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import app.AppComponentProvider
import app.LayoutIds
import app.StringIds
import app.ViewIds
import base.ActivityNavigator
import base.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dialogs.AlertDialogs
import dialogs.ProgressDialogs
import login.LoginPresenter
import login.LoginView
import ui.ErrorMessageMapper

open class LogInActivity : BaseActivity(), LoginView {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var mLoginPresenter: LoginPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every activity result to the presenter unchanged, along with its request and
        // result codes.
        mLoginPresenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.loginLayout)

        // createPresenter is open so a subclass can supply a different presenter. The click
        // listeners below read this field when they fire, so it must be set first.
        mLoginPresenter = createPresenter()

        setTitleFromString(getString(StringIds.loginTitle))

        // One watcher serves both fields because it revalidates both values whichever field
        // changed.
        val watcher = FieldTextWatcher()
        findViewById<TextInputEditText>(ViewIds.emailField).addTextChangedListener(watcher)
        findViewById<TextInputEditText>(ViewIds.passwordField).addTextChangedListener(watcher)
        findViewById<TextInputEditText>(ViewIds.emailField).clearFocus()
        findViewById<Button>(ViewIds.loginButton).setOnClickListener {
            mLoginPresenter.login(
                findViewById<TextInputEditText>(ViewIds.emailField).text.toString(),
                findViewById<TextInputEditText>(ViewIds.passwordField).text.toString())
        }
        findViewById<Button>(ViewIds.actionButton).setOnClickListener { mLoginPresenter.requestPasswordReset() }
        findViewById<Button>(ViewIds.helpButton).setOnClickListener { mLoginPresenter.showHelp() }
    }

    override fun onStart() {
        super.onStart()
        mLoginPresenter.attach(this)
        mLoginPresenter.start()
        // Validating once at start makes the button state match any text already in the fields
        // before the first edit.
        validateFields()
    }

    override fun onStop() {
        super.onStop()
        mLoginPresenter.stop()
    }

    private fun validateFields() {
        // Both errors are cleared before validation, so only the problems the presenter reports
        // this time remain shown.
        findViewById<TextInputLayout>(ViewIds.emailAddressLayout).error = null
        findViewById<TextInputLayout>(ViewIds.passwordLayout).error = null
        mLoginPresenter.validate(
            findViewById<TextInputEditText>(ViewIds.emailField).text.toString(),
            findViewById<TextInputEditText>(ViewIds.passwordField).text.toString())
    }

    override fun inject() {
        AppComponentProvider.component().inject(this)
    }

    override fun showsNavigationUp(): Boolean {
        return true
    }

    open fun finishScreen() {
        finish()
    }

    open fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun showProgress() {
        ProgressDialogs.show(this, getString(StringIds.loggingInMessage))
    }

    open fun hideProgress() {
        ProgressDialogs.hide()
    }

    override fun openNextScreen() {
        ActivityNavigator.navigateToNext(this)
    }

    override fun closeAfterDelay() {
        // finishScreen is wrapped as a Runnable and handed to the progress dialog helper to run
        // later; because it is open, a subclass can replace the finish.
        ProgressDialogs.runAfterDelay(Runnable(this::finishScreen))
    }

    override fun showError(e: Throwable) {
        AlertDialogs.show(this, ErrorMessageMapper.map(this, e))
        // The progress dialog is hidden after the alert, so a failed login does not leave the
        // spinner up.
        hideProgress()
    }

    override fun detachFromComponent() {
        AppComponentProvider.component().detach(this)
    }

    override fun showPasswordError() {
        findViewById<TextInputLayout>(ViewIds.passwordLayout).error = getString(StringIds.passwordError)
    }

    override fun showEmailError() {
        findViewById<TextInputLayout>(ViewIds.emailAddressLayout).error = getString(StringIds.emailError)
    }

    override fun enableLoginButton() {
        findViewById<Button>(ViewIds.loginButton).isEnabled = true
    }

    override fun disableLoginButton() {
        findViewById<Button>(ViewIds.loginButton).isEnabled = false
    }

    private inner class FieldTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            validateFields()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

    companion object
}
