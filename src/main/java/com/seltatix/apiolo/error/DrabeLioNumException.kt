package com.seltatix.apiolo.error

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException

/**
 * Adds the server's num to DrabeLioException's message and code; open so specific errors can
 * subclass it.
 */
open class DrabeLioNumException(
    message: String,
    code:Int,
    private val errorNum:Int = 0):DrabeLioException(message, code)
