/*
 * Carries old and new waiting times alongside the wrapped cause.
 */
package com.seltatix.libs.waitlist.repository

import app.waitlist.WaitingTime

class WaitlistTimeChangedException(val oldTime: WaitingTime, val newTime: WaitingTime, throwable: Throwable) :
    Exception(throwable)
