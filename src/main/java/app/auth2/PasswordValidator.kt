/*
 * Checks a new password against rules in a fixed order and returns only the first failure,
 * reported on CurrentPasswordInput. The order is: empty or too short, no lowercase letter, no
 * uppercase letter, no special character, no digit.
 */
package app.auth2

import android.text.TextUtils
import auth.AuthManager
import validation.DigitError
import validation.EmailValidator
import validation.LowerCaseError
import validation.MinLengthError
import validation.SpecialCharacterError
import validation.UpperCaseError
import validation.ValidationResult
import core.holder.CurrentPasswordInput

object PasswordValidator {
    /**
     * Only these eight characters count as special; others, such as a hyphen, do not.
     */
    private const val special = "!@#$%^&*"

    fun validatePassword(password: String): ValidationResult {
        if (TextUtils.isEmpty(password)) {
            return ValidationResult.invalid(
                CurrentPasswordInput::class,
                MinLengthError
            )
        }
        // The minimum length is read from the AuthManager config on each call. With a minimum of
        // 8, "Abcdefgh" passes this and both case checks, then fails with SpecialCharacterError,
        // while "Abcdefg!" fails only with DigitError.
        if (password.length < AuthManager.getInstance().config.minPasswordLength) {
            return ValidationResult.invalid(
                CurrentPasswordInput::class,
                MinLengthError
            )
        }
        if (!EmailValidator.hasLowerCase(password)) {
            return ValidationResult.invalid(
                CurrentPasswordInput::class,
                LowerCaseError
            )
        }

        if (!EmailValidator.hasUpperCase(password)) {
            return ValidationResult.invalid(
                CurrentPasswordInput::class,
                UpperCaseError
            )
        }

        if (!contains(password)) {
            return ValidationResult.invalid(
                CurrentPasswordInput::class,
                SpecialCharacterError
            )
        }

        if (!EmailValidator.hasDigit(password)) {
            return ValidationResult.invalid(
                CurrentPasswordInput::class,
                DigitError
            )
        }

        return ValidationResult.valid()
    }

    // True if the text holds at least one of the special characters.
    private fun contains(s: String): Boolean {
        // The loop stops at the first special character found, and an empty string returns false.
        for (i in 0 until special.length) {
            if (s.contains(special[i])) {
                return true
            }
        }
        return false
    }
}
