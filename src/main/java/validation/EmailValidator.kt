package validation

import android.telephony.PhoneNumberUtils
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

    /** Exactly length digits, between which may stand the separators that the phone field's formatter inserts, as in "(555) 123-4567". */
    @JvmStatic
    fun isValidPhone(value: String, length: Int): Boolean = value.count { it.isDigit() } == length && value.all { it.isDigit() || it in "() -" }

    /** A name with at least one letter, of letters, spaces, apostrophes, dots and hyphens only. */
    @JvmStatic
    fun isValidName(value: String?): Boolean =
        value != null && value.any { it.isLetter() } && value.all { it.isLetter() || it in " '.-" }

    /** A number, as typed or formatted, of exactly length digits. */
    @JvmStatic
    fun isValidPhoneNumber(value: String, length: Int): Boolean = value.count { it.isDigit() } == length

    /** A number that dials in the given country (ISO code such as "US"). */
    @JvmStatic
    fun isValidPhoneNumber(value: String, countryCode: String): Boolean =
        PhoneNumberUtils.formatNumberToE164(value, countryCode) != null
}
