package validation

/** Why a password or other field was refused. */
interface PasswordValidationError

object MinLengthError : PasswordValidationError

object LowerCaseError : PasswordValidationError

object UpperCaseError : PasswordValidationError

object DigitError : PasswordValidationError

object SpecialCharacterError : PasswordValidationError

object InvalidError : PasswordValidationError
