package com.seltatix.nomnomsdk.auth

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException

/**
 * A generic error raised by the SDK.

 * @param code the error code of the error if available
 * @param message the error message
 * @param cause an underlying throwable, if any
 */
internal class DrabeLioAuthException(
    val code: Int? = null,
    message: String = "",
    cause: Throwable? = null
) :
    DrabeLioException(message, code, cause) {
    /**
     * Lets callers pass only a message and cause; code is then null.
     */
    constructor(message: String = "", cause: Throwable? = null) : this(
        null,
        message,
        cause
    )
}
