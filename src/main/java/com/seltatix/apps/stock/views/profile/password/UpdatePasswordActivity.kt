/*
 * Lets a user change their password through three text fields: current, new and confirm. Each
 * field's watcher clears that field's error and then reruns updateValidationState. That method
 * combines the new-password check with the match check, sets each field's error text, and enables
 * Save only when the result is valid and the current password is non-empty. Save packs the three
 * raw strings into a SubmittedForm for the view model, whose loading, success and error LiveData
 * drive a progress dialog, a closing alert and an inline error.
 */
package com.seltatix.apps.stock.views.profile.password

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.databinding2.UpdatePasswordBinding
import app.dialogs2.LoadingDialog
import app.location.FormInput
import app.profile2.InputValidator
import app.profile2.combine
import app.profile2.UserProfileViewModel
import com.quavalor.texasroadhouse.R
import core.holder.ConfirmPasswordInput
import core.holder.CurrentPasswordInput
import core.holder.NewPasswordInput
import core.holder.SubmittedForm
import javax.inject.Inject
import validation.PasswordValidationError
import validation.ValidationError
import validation.ValidationResult

internal class UpdatePasswordActivity : PasswordBaseActivity() {
    private lateinit var binding: UpdatePasswordBinding
    private val viewModel: UserProfileViewModel by viewModels()

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    /**
     * Reads all three fields at the moment it is called and does no checking of its own, so it
     * relies on Save being disabled while the form is invalid.
     */
    private fun buildFormInputs(): FormInput {
        val currentPassword = binding.forgotEmailEditText.text.toString()
        val newPassword = binding.newPassword.text.toString()
        val confirmPassword = binding.confirmPassword.text.toString()

        return SubmittedForm(listOf(
            CurrentPasswordInput(currentPassword),
            NewPasswordInput(newPassword),
            ConfirmPasswordInput(confirmPassword)
        ))
    }

    /**
     * Only the new password is checked for strength here; the current password is only tested for
     * emptiness, in updateValidationState.
     */
    private fun validateNewPassword(): ValidationResult {
        return InputValidator.validatePassword(binding.newPassword.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before any watcher or listener below is attached, because
        // all of them read it.
        binding = UpdatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()

        setTitle(getString(R.string.change_password_title))

        // Set up text watchers for validation updates
        binding.forgotEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing first means the empty-password error set by updateValidationState
                // vanishes as soon as text is typed, and returns if the field is emptied again.
                binding.forgotEmailLayout.error = null
                updateValidationState()
            }
        })

        binding.newPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.newPasswordLayout.error = null
                updateValidationState()
            }
        })

        binding.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.confirmPasswordLayout.error = null
                updateValidationState()
            }
        })

        binding.saveButton.setOnClickListener {
            // No check is repeated on click; the enabled state of the button is the only gate.
            viewModel.saveProfile(buildFormInputs())
        }

        // Initial button state
        binding.saveButton.isEnabled = validateForm().isValid()

        viewModel.loading.observe(this) { loading ->
            when (loading) {
                true -> LoadingDialog.showFor(this, "Updating Password")
                false -> LoadingDialog.dismissCurrent()
            }
        }
        // The emitted value is ignored; any emission shows the alert, and because it cannot be
        // cancelled, OK is the only way out and always finishes the activity.
        viewModel.updateSuccess.observe(this) { _ ->
            AlertDialog.Builder(this)
                .setTitle(R.string.update_password_success_title)
                .setMessage(R.string.update_password_success_message)
                .setPositiveButton(R.string.confirmationOkay) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setCancelable(false)
                .show()
        }
        // Only an error whose text equals this localized string is handled here. The button stays
        // disabled until the next edit reruns updateValidationState.
        viewModel.error.observe(this) { error ->
            if (error.data == getString(R.string.incorrect_password_error)) {
                binding.saveButton.isEnabled = false
                binding.forgotEmailLayout.error = getString(R.string.update_password_incorrect_password)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen to both analytics sinks on every resume, including a return from the
        // background, not just on first display.
        mParticleAnalytics.logScreen("Hamburger Nav", "Change Password")
        AnalyticsEvents.logScreenView("Hamburger Nav", "Change Password")
    }

    private fun validateConfirmPassword(): ValidationResult {
        val newPassword = binding.newPassword.text.toString()
        val confirmPassword = binding.confirmPassword.text.toString()

        // This is exact, case-sensitive equality, so "abc" against "abc " fails, while two empty
        // fields count as a match.
        return if (newPassword == confirmPassword) {
            ValidationResult.valid()
        } else {
            ValidationResult.invalid(
                ConfirmPasswordInput::class,
                ValidationError(getString(R.string.password_confirm_password_do_not_match))
            )
        }
    }

    private fun validateForm(): ValidationResult {
        // Errors in the combined result are read back by input class in updateValidationState.
        return validateNewPassword().combine(validateConfirmPassword())
    }

    private fun updateValidationState() {
        val result = validateForm()

        // Check current password
        val currentPasswordEmpty = binding.forgotEmailEditText.text.toString().isEmpty()
        // This error is not cleared here; the calling watcher clears it before this runs.
        if (currentPasswordEmpty) {
            binding.forgotEmailLayout.error = getString(R.string.empty_password)
        }

        val newPasswordError = result.errors[CurrentPasswordInput::class] as PasswordValidationError?
        binding.newPasswordLayout.error = newPasswordError?.let { InputValidator.getErrorMessage(this, it) }

        val confirmPasswordError = result.errors[ConfirmPasswordInput::class] as ValidationError?
        binding.confirmPasswordLayout.error = confirmPasswordError?.message

        // Enable button only if validation passes and the current password is not empty
        binding.saveButton.isEnabled = result.isValid() && !currentPasswordEmpty
    }

    private companion object
}
