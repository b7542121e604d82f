/*
 * Lets results be chained by delegating combine to ValidationResult.merge.
 */
package app.profile2

import validation.ValidationResult

fun ValidationResult.combine(validationResult: ValidationResult): ValidationResult {
    return this.merge(validationResult)
}
