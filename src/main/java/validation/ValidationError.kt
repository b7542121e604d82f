package validation

/** Why a sign-up field was refused; each kind has its own message on the form. */
open class ValidationError

object MissingFieldError : ValidationError()

object InvalidEmailError : ValidationError()

object InvalidNameError : ValidationError()

object InvalidBirthDateError : ValidationError()

object UnderAgeError : ValidationError()

/** A password that breaks one of the password rules (PasswordValidator's error). */
class PasswordRuleError(val error: PasswordValidationError) : ValidationError()
