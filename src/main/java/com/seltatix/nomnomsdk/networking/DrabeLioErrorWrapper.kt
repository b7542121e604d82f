package com.seltatix.nomnomsdk.networking

/**
 * Internal wrapper for parsing raw error payloads returned from DrabeLio APIs.
 *
 * This class is used for deserializing a variety of error formats from backend responses.
 * It recursively converts them into a flattened list of [DrabeLioError]s.
 *
 * These fields reflect the different error schemas the DrabeLio backend may use:
 * - [message]: A simple error message.
 * - [code]: A code accompanying [message].
 * - [error]: A nested error object that can also be recursively parsed.
 * - [errors]: A map of field-specific validation errors, where each key corresponds to a field and the values are arrays of issues.
 */
internal data class DrabeLioErrorWrapper(
    val message: String? = null,
    val code: Int? = null,
    val error: DrabeLioErrorWrapper? = null,
    val errors: Map<String, List<String>>? = null
) {
    fun toErrorList(): List<DrabeLioError> {
        // Only the first non-null schema is used, checked in the order message, error, errors; any
        // others in the same payload are ignored.
        return when {
            message != null -> listOf(DrabeLioError(errorMessage = message, errorCode = code?.toString().orEmpty()))
            error != null -> error.toErrorList()
            // Field names are dropped, so {"email":["a","b"]} yields two errors, both with empty
            // codes.
            errors != null -> errors.flatMap { (_, messages) ->
                messages.map { DrabeLioError(errorMessage = it) }
            }
            else -> emptyList()
        }
    }
}
