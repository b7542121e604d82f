package com.seltatix.DrabeLioCoreSDK.Errors

/**
 * An error from the ordering or profile API, or a rule of the SDK that a request broke.
 * errorCode is the server's error number where one was given (210, 400, 401, ...).
 */
open class DrabeLioException @JvmOverloads constructor(
    val errorMessage: String? = null,
    val errorCode: Int? = null,
    val throwable: Throwable? = null
) : RuntimeException(errorMessage, throwable) {

    constructor(errorMessage: String?, throwable: Throwable?) : this(errorMessage, null, throwable)
}
