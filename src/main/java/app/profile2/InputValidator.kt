/*
 * Checks profile and password form input and turns password errors into display text. Each
 * validate method returns ValidationResult.valid() or an invalid result keyed by the property
 * class of the field it checks, so an error can be matched to its field. Password and phone checks
 * read their length limits from AuthManager's config at call time, and getErrorMessage maps the
 * password errors produced here to strings.
 */
package app.profile2

import android.content.Context
import android.text.TextUtils

import com.quavalor.texasroadhouse.R

import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.PhoneProperty

import kotlin.reflect.KClass

import auth.AuthManager

import validation.DigitError
import validation.InvalidError
import validation.LowerCaseError
import validation.MinLengthError
import validation.PasswordValidationError
import validation.UpperCaseError
import validation.ValidationResult

import validation.EmailValidator

object InputValidator {

    /**
     * Characters a phone number may not start with; validatePhoneNumber reports LeadingDigitError
     * when the first character is '0' or '1'.
     */
    private val DIGITS = listOf('0', '1')

    private fun validateRequired(value: String, kc: KClass<*>): ValidationResult {
        return if (EmailValidator.isNotEmpty(value)) ValidationResult.valid()
        else ValidationResult.invalid(kc, InvalidError)
    }

    /**
     * The MinLengthError text includes the configured minimum length; any error type not listed,
     * such as InvalidError, gets the generic wrong-password text.
     */
    fun getErrorMessage(context: Context, errorDescription: PasswordValidationError) =
        when (errorDescription) {
            is MinLengthError -> context.getString(
                R.string.authentication_invalid_password_min_length_long,
                AuthManager.getInstance().config.minPasswordLength
            )

            is LowerCaseError -> context.getString(R.string.authentication_lower_case_required_description)
            is UpperCaseError -> context.getString(R.string.authentication_upper_case_required_description)
            is DigitError -> context.getString(R.string.authentication_digits_required_description)
            else -> context.getString(R.string.app_authentication_wrong_password_validation_description)
        }

    fun validateEmail(value: String): ValidationResult =
        if (EmailValidator.isValidEmail(value)) ValidationResult.valid()
        else ValidationResult.invalid(EmailProperty::class, InvalidError)

    fun validateFirstName(firstName: String): ValidationResult {
        return validateRequired(firstName, FirstNameProperty::class)
    }

    fun validateLastName(lastName: String): ValidationResult {
        return validateRequired(lastName, LastNameProperty::class)
    }

    /**
     * Checks run in a fixed order and the first failure is returned, so one call reports one
     * error. With a configured minimum of 8, "abc" gives MinLengthError and "abcdefgh" gives
     * UpperCaseError before the digit check runs. An empty password also reports MinLengthError.
     */
    fun validatePassword(password: String): ValidationResult {
        if (TextUtils.isEmpty(password)) return ValidationResult.invalid(CurrentPasswordInput::class, MinLengthError)
        if (password.length < AuthManager.getInstance().config.minPasswordLength) return ValidationResult.invalid(
            CurrentPasswordInput::class,
            MinLengthError
        )
        if (!EmailValidator.hasUpperCase(password)) return ValidationResult.invalid(
            CurrentPasswordInput::class,
            UpperCaseError
        )
        if (!EmailValidator.hasDigit(password)) return ValidationResult.invalid(
            CurrentPasswordInput::class,
            DigitError
        )
        return ValidationResult.valid()
    }

    fun validatePhoneNumber(phoneNumber: String): ValidationResult {
        if (phoneNumber.isEmpty()) return ValidationResult.invalid(PhoneProperty::class, InvalidError)
        if (!EmailValidator.isValidPhone(
                phoneNumber,
                AuthManager.getInstance().config.phoneNumberLength
            )
        ) {
            return ValidationResult.invalid(PhoneProperty::class, InvalidError)
        }
        // Runs only after the format and length check passes, so a malformed number reports
        // InvalidError rather than this error.
        if (phoneNumber[0] in DIGITS) return ValidationResult.invalid(PhoneProperty::class, LeadingDigitError)
        return ValidationResult.valid()
    }
}
