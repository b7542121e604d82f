/*
 * Outcomes of adding a gift card: added record, thrown error, zero balance, or rejected card
 * number.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards

import account.Record

sealed class AddGiftCardResult {
    data class Success(val paymentMethod: Record) : AddGiftCardResult()
    data class Error(val throwable: Throwable) : AddGiftCardResult()
    object Empty : AddGiftCardResult()
    object InvalidCardNumber : AddGiftCardResult()
}
