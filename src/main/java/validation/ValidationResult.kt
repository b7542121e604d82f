package validation

import kotlin.reflect.KClass

/**
 * The outcome of checking form fields: each failed field, by its class, with its error. No entry
 * means valid.
 */
class ValidationResult private constructor(val errors: Map<KClass<*>, Any>) {

    fun isValid(): Boolean = errors.isEmpty()

    fun errors(): Map<KClass<*>, Any> = errors

    /** Both results' failures; for a field failed in both, the other's error wins. */
    fun merge(other: ValidationResult): ValidationResult = ValidationResult(errors + other.errors)

    companion object {
        @JvmStatic
        fun valid(): ValidationResult = ValidationResult(emptyMap())

        /** The failed fields of a map; an entry without an error counts as passed. */
        @JvmStatic
        fun of(errors: Map<KClass<*>, Any?>): ValidationResult =
            ValidationResult(errors.entries.mapNotNull { (field, error) -> error?.let { field to it } }.toMap())

        @JvmStatic
        fun invalid(field: KClass<*>, error: Any): ValidationResult = ValidationResult(mapOf(field to error))
    }
}
