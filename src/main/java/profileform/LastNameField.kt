/*
 * Provides the last-name row of the profile form. configureInput sets a person-name text keyboard.
 * validateInput reads the current text, passes it to the owner through onPropertyChanged, then
 * sets or clears the layout's error message.
 */
package profileform

import android.text.InputType
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import profile.ui.ProfileItem
import core.holder.LastNameProperty
import app.profile2.InputValidator
import app.profile2.ValidationError

internal class LastNameField(
    fieldName: String?,
    private val onPropertyChanged: (LastNameProperty) -> Unit
) : ProfileItem(fieldName, R.string.app_profile_last_name_hint) {

    override fun configureInput(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
    }

    override fun validateInput(textInputLayout: TextInputLayout) {
        val editText = textInputLayout.editText?.text?.toString() ?: ""

        // The value is passed on before validation, so the owner also receives invalid text. A
        // missing EditText gives an empty string.
        onPropertyChanged(LastNameProperty(editText))
        val result = InputValidator.validateLastName(editText)
        // A valid result clears the error. A SPECIAL_CHARACTER error under LastNameProperty
        // selects the special-character message, and any other failure selects the need-last-name
        // message.
        textInputLayout.error = when {
            result.isValid() -> null
            else -> if (result.errors()[
                    LastNameProperty::class
                ] == ValidationError.SPECIAL_CHARACTER
            )
                context.getString(R.string.signup_special_character_not_allowed_in_last_name)
            else
                context.getString(R.string.authentication_validate_need_last_name)
        }
    }
}
