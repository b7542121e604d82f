package validation

/** Why a form field was refused, with the text shown beside it; each sign-up kind has its own message on the form. */
open class ValidationError(val message: String? = null)

object MissingFieldError : ValidationError()

object InvalidEmailError : ValidationError()

object InvalidNameError : ValidationError()

object InvalidBirthDateError : ValidationError()

object UnderAgeError : ValidationError()
