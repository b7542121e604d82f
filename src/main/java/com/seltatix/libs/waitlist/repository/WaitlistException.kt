/*
 * Exception type carrying a message and an optional underlying cause.
 */
package com.seltatix.libs.waitlist.repository

class WaitlistException(message: String?, throwable: Throwable?) :
    Exception(message, throwable)
