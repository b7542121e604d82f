package app.profile2

import validation.PasswordValidationError

/** A phone number that starts with a digit no number may start with. */
object LeadingDigitError : PasswordValidationError
