package validation

/** Why a form field was refused, with the text shown beside it. */
open class ValidationError(val message: String? = null)
