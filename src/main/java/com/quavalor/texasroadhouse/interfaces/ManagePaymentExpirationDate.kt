/*
 * Single no-argument callback, onDateExpired, that implementers use to react to expiry.
 */
package com.quavalor.texasroadhouse.interfaces

interface ManagePaymentExpirationDate {
    fun onDateExpired()
}
