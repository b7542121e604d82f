/*
 * Immutable snapshot of payment options: the available credit and gift cards, which sections to
 * show, whether pay-in-store is chosen, and whether the current payment choice is valid.
 */
package app.checkout.payment

import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard

data class PaymentOptionsState(
    val creditCards: List<CreditCard>,
    val giftCards: List<StoreValueCard>,
    val isPayInStoreSelected: Boolean,
    val showPayInStore: Boolean,
    val showCreditCards: Boolean,
    val showGiftCards: Boolean,
    val isPaymentValid: Boolean
)
