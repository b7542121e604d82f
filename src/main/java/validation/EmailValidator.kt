package validation

import android.util.Patterns

/**
 * Text checks behind the sign-up and profile forms.
 */
object EmailValidator {

    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun isValidEmail(value: String?): Boolean = value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()

    @JvmStatic
    fun hasLowerCase(value: String): Boolean = value.any { it.isLowerCase() }

    @JvmStatic
    fun hasUpperCase(value: String): Boolean = value.any { it.isUpperCase() }

    @JvmStatic
    fun hasDigit(value: String): Boolean = value.any { it.isDigit() }

    /** Exactly length digits, with nothing else. */
    @JvmStatic
    fun isValidPhone(value: String, length: Int): Boolean = value.length == length && value.all { it.isDigit() }
}
