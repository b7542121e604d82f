/*
 * Unchecked exception carrying an optional message and cause; the cause-only constructor passes a
 * null message.
 */
package com.seltatix.drabelio.common

class ChainedException @JvmOverloads constructor(
        message: String? = null,
        cause: Throwable? = null) : RuntimeException(message, cause) {

    constructor(cause: Throwable?) : this(null, cause)
}
