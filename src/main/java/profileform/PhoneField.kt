/*
 * Provides the phone row of the profile form. configureInput sets a phone keyboard with live
 * number formatting and a length cap. validateInput passes the current text to the owner through
 * onPropertyChanged, then sets or clears one error message.
 */
package profileform

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import profile.ui.ProfileItem
import core.holder.PhoneProperty
import app.profile2.InputValidator

internal class PhoneField(
    fieldName: String?,
    private val onPropertyChanged: (PhoneProperty) -> Unit
) : ProfileItem(fieldName, R.string.app_profile_phone_number_hint) {

    override fun configureInput(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.apply {
            // The 14-character cap also counts the characters the formatting watcher inserts, such
            // as spaces or dashes.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
            inputType = InputType.TYPE_CLASS_PHONE
            addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }
    }

    override fun validateInput(textInputLayout: TextInputLayout) {
        val editText = textInputLayout.editText?.text?.toString() ?: ""

        // The value is passed on before validation, including invalid text. A missing EditText
        // gives an empty string.
        onPropertyChanged(PhoneProperty(editText))
        val result = InputValidator.validatePhoneNumber(editText)
        textInputLayout.error = when {
            // Every kind of failure shows the same validateNeedPhone message.
            result.isValid() -> null
            else -> context.getString(R.string.validateNeedPhone)
        }
    }
}
