/*
 * Email field row built on the text-field ProfileItem base. It sets an email keyboard type, and on
 * each edit it reports the text and shows or clears an error based on InputValidator. By default
 * the field is neither editable nor focusable and shows no lock icon.
 */
package profile.ui

import android.text.InputType
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import core.holder.EmailProperty
import app.profile2.InputValidator

class EmailItem(
    emailInitial: String?,
    private val onPropertyChanged: (EmailProperty) -> Unit,
    editable: Boolean = false,
    focusable: Boolean = false,
    showLockIcon: Boolean = false
) : ProfileItem(
    emailInitial,
    R.string.app_profile_email_hint,
    editable,
    focusable,
    showLockIcon
) {
    override fun configureInput(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    override fun validateInput(textInputLayout: TextInputLayout) {
        val currentInput = textInputLayout.editText?.text?.toString() ?: ""
        // The callback receives the text before validation, so invalid addresses are reported as
        // well. A missing EditText is reported as an empty string.
        onPropertyChanged(EmailProperty(currentInput))
        val result = InputValidator.validateEmail(currentInput)
        if (result.isValid()) {
            textInputLayout.error = null
        } else {
            textInputLayout.error = context.getString(R.string.enterValidEmail)
        }
    }
}
