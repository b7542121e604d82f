package com.seltatix.apiolo.repository

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException

/**
 * The message is fixed, so callers use DrabeLioException's single-argument constructor with nothing
 * to supply.
 */
class NoBasketException : DrabeLioException("Unable to submit order. No in progress basket.")
