/*
 * Checks two password validators, PasswordValidator for sign-up and InputValidator for profile
 * edits, along with InputValidator's phone and email checks, combine, and getErrorMessage. Each
 * validate call returns a ValidationResult whose errors() maps a field's class to its error, so
 * assertions read one entry by key. The sign-up cases step through passwords that each satisfy
 * every rule checked earlier and break one later rule, which pins the order in which the rules are
 * checked. Robolectric supplies the application used to resolve string resources.
 */
package app.auth2

import app.profile2.InputValidator
import app.profile2.LeadingDigitError
import app.profile2.combine
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.PhoneProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quavalor.texasroadhouse.R
import validation.DigitError
import validation.InvalidError
import validation.LowerCaseError
import validation.MinLengthError
import validation.SpecialCharacterError
import validation.UpperCaseError
import validation.ValidationResult

@RunWith(RobolectricTestRunner::class)
class PasswordValidatorTest {

    /**
     * Reads the entry keyed by CurrentPasswordInput::class, so null means the password raised no
     * error.
     */
    private fun ValidationResult.passwordError() = errors()[CurrentPasswordInput::class]

    @Test
    fun `sign-up passwords report the first rule they break, in order`() {
        // Both "" and the five-character "Abc!1" fail length first. Then "ABCDEFG!1" fails only
        // lower case, "abcdefg!1" upper case, "Abcdefg_1" the special-character rule because "_"
        // is not taken, and "Abcdefg!x" the digit rule.
        assertEquals(MinLengthError, PasswordValidator.validatePassword("").passwordError())
        assertEquals(MinLengthError, PasswordValidator.validatePassword("Abc!1").passwordError())
        assertEquals(LowerCaseError, PasswordValidator.validatePassword("ABCDEFG!1").passwordError())
        assertEquals(UpperCaseError, PasswordValidator.validatePassword("abcdefg!1").passwordError())
        assertEquals(SpecialCharacterError, PasswordValidator.validatePassword("Abcdefg_1").passwordError())
        assertEquals(DigitError, PasswordValidator.validatePassword("Abcdefg!x").passwordError())
        assertTrue(PasswordValidator.validatePassword("Abcdefg!1").isValid())
        // The special-character message names only characters that the rule takes.
        val named = RuntimeEnvironment.getApplication().getString(R.string.authentication_special_character_required_description)
            .substringAfter(": ").split(" ")
        // Each space-separated piece after ": " in the message is placed inside a password that
        // otherwise passes every rule, so any listed character the rule rejects fails the test.
        assertTrue(named.isNotEmpty() && named.all { PasswordValidator.validatePassword("Chutney${it}2031").isValid() })
    }

    @Test
    fun `profile passwords need only length, an upper-case letter and a digit`() {
        // "Abcdef1" is seven characters, one short of the minimum of 8 used in the message test
        // below. There is no lower-case or special-character rule for profile passwords, so
        // "Abcdefgh1" passes.
        assertEquals(MinLengthError, InputValidator.validatePassword("Abcdef1").passwordError())
        assertEquals(UpperCaseError, InputValidator.validatePassword("abcdefgh1").passwordError())
        assertEquals(DigitError, InputValidator.validatePassword("Abcdefghi").passwordError())
        assertTrue(InputValidator.validatePassword("Abcdefgh1").isValid())
    }

    @Test
    fun `phone numbers need the configured digits and may not start with 0 or 1`() {
        // The empty string and the nine-digit "212555123" both give InvalidError. Ten digits
        // starting with 1 give LeadingDigitError instead, so a valid number here is ten digits not
        // starting with 0 or 1.
        assertEquals(InvalidError, InputValidator.validatePhoneNumber("").errors()[PhoneProperty::class])
        assertEquals(InvalidError, InputValidator.validatePhoneNumber("212555123").errors()[PhoneProperty::class])
        assertEquals(LeadingDigitError, InputValidator.validatePhoneNumber("1125551234").errors()[PhoneProperty::class])
        assertTrue(InputValidator.validatePhoneNumber("2125551234").isValid())
    }

    @Test
    fun `combined results keep every field's failure`() {
        val result = InputValidator.validateEmail("not-an-email")
            .combine(InputValidator.validatePhoneNumber("0125551234"))
            .combine(InputValidator.validateFirstName("Ann"))

        // Each field's failure stays under its own key: the email is invalid, and "0125551234"
        // fails on its leading 0. "Ann" is valid and adds no entry.
        assertEquals(mapOf(EmailProperty::class to InvalidError, PhoneProperty::class to LeadingDigitError), result.errors())
    }

    @Test
    fun `the length error message names the configured minimum`() {
        val context = RuntimeEnvironment.getApplication()
        // MinLengthError maps to the long min-length string formatted with 8, and InvalidError to
        // the generic wrong-password text.
        assertEquals(
            context.getString(R.string.authentication_invalid_password_min_length_long, 8),
            InputValidator.getErrorMessage(context, MinLengthError)
        )
        assertEquals(
            context.getString(R.string.app_authentication_wrong_password_validation_description),
            InputValidator.getErrorMessage(context, InvalidError)
        )
    }
}
