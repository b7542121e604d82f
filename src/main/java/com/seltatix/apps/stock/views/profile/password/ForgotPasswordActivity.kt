/*
 * Collects an email address, keeps the continue button enabled only while the address passes the
 * email check, and passes it to the shared profile view model to request a password reset. The
 * view model's loading, success and error LiveData drive a progress dialog, a success dialog that
 * closes the screen, and an error message. All listeners and observers are wired in onCreate after
 * the binding is inflated, because every later method reads that binding.
 */
package com.seltatix.apps.stock.views.profile.password

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.databinding2.ForgotPasswordBinding
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import app.profile2.UserProfileViewModel
import com.quavalor.texasroadhouse.R
import base.BaseActivity
import core.holder.ValueHolder as UserProperty
import javax.inject.Inject
import validation.ValidationError
import validation.ValidationResult
import validation.EmailValidator
import app.ui.DimensionUtils.hideKeyboard
import common.Resource

class ForgotPasswordActivity : PasswordBaseActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
        }
    }

    private lateinit var binding: ForgotPasswordBinding

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    private val viewModel by viewModels<UserProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here, before the listeners and observers below, since each
        // of them dereferences it.
        binding = ForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setTitle(getString(R.string.forgot_password_title))

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Any error shown on the layout is cleared as soon as the user edits, then the
                // button state is recomputed from the new text.
                binding.emailLayout.error = null
                updateButtonState()
            }
        })

        binding.continueButton.setOnClickListener { onSubmitClicked(it) }
        // Sets the starting state, so an empty or restored field begins with the button matching
        // its validity.
        binding.continueButton.isEnabled = checkValidation().isValid()

        viewModel.loading.observe(this) { showLoading(it) }
        viewModel.updateSuccess.observe(this) { showSuccessDialog(it) }
        viewModel.error.observe(this) { showErrorMessage(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view to both analytics
        // calls.
        mParticleAnalytics.logScreen("Hamburger Nav", "Forgot Password")
        AnalyticsEvents.logScreenView("Hamburger Nav", "Forgot Password")
    }

    private fun onSubmitClicked(view: View?) {
        // The text is sent as typed, without trimming; the button is enabled only when validation
        // passes.
        viewModel.updateUser(binding.emailEditText.text.toString())
    }

    private fun showLoading(loading: Boolean) {
        when (loading) {
            // True shows a labeled loading dialog; false dismisses whichever loading dialog is
            // current.
            true -> LoadingDialog.showFor(this, "Sending request")
            false -> LoadingDialog.dismissCurrent()
        }
    }

    private fun showSuccessDialog(resource: Resource<*>) {
        // The resource payload is ignored; the dialog cannot be cancelled, so its OK button is the
        // only way out, and that ends this screen.
        AlertDialog.Builder(this)
            .setTitle(R.string.forgot_password_success_title)
            .setMessage(R.string.forgot_password_success_message)
            .setPositiveButton(R.string.confirmationOkay) { dialog, which ->
                onSuccessDialogOk(dialog, which)
            }
            .setCancelable(false)
            .show()
    }

    private fun onSuccessDialogOk(dialog: DialogInterface, which: Int) {
        hideKeyboard(this)
        dialog.dismiss()
        finish()
    }

    private fun showErrorMessage(resource: Resource<*>) {
        // The message is read from the resource's data; a null payload shows nothing.
        val str = resource.data as String?
        if (str != null) {
            ActivityMessenger.showMessage(this, str)
        }
    }

    private fun updateButtonState() {
        binding.continueButton.isEnabled = checkValidation().isValid()
    }

    private fun validateEmail(): ValidationResult {
        // On failure the result carries the UserProperty class and the localized message, but only
        // its validity is used here, to enable the button.
        return if (EmailValidator.isValidEmail(binding.emailEditText.text.toString()))
            ValidationResult.valid()
        else
            ValidationResult.invalid(UserProperty::class,
                ValidationError(getString(R.string.forgot_password_invalid_email)))
    }

    private fun checkValidation(): ValidationResult = validateEmail()
}
