/*
 * Tells whether a store offers mobile waitlist, read from its extras; a store without extras
 * counts as not enabled.
 */
package com.seltatix.apps.stock.views.store

import com.seltatix.DrabeLioCoreSDK.Models.Store
import stores.StoreExtras

val Store.isWaitlistEnabled: Boolean
    get() {
        return this.hasWaitlistFlag

    }

private val Store.hasWaitlistFlag: Boolean
    get() {
        val storeExtraData = StoreExtras.extrasFor(this)
        return storeExtraData?.hasMobileWaitlist ?: false
    }
