/*
 * Mutable holder for a guest's customer record and card payment details.
 */
package com.quavalor.texasroadhouse.model

/**
 * paymentMethod defaults to 2, and every other field defaults to null.
 */
data class GuestInfo(

    var customerInfo: Customer? = null,
    var paymentMethod: Int = 2,
    var paymentType: Int? = null,
    var paymentNameOnCard: String? = null,
    var paymentExpireDate: String? = null,
    var paymentCardNumber: String? = null,
    var tempGuestIdForCP: String? = null

)
