/*
 * Request body holding a card's account number, expiration date and numeric payment method type.
 */
package com.quavalor.texasroadhouse.model.requests

data class NCRInsertCreditCardRequest(
    val AccountNumber: String,
    val ExpirationDate: String,
    val PaymentMethodType: Int
)
