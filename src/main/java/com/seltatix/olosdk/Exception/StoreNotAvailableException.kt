/*
 * A DrabeLioException that privately keeps the store in question and adds nothing else.
 */
package com.seltatix.olosdk.Exception

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Store

class StoreNotAvailableException(private val store: Store) : DrabeLioException()
