package app.checkout.payment

import app.checkout.order.CreditCard as CreditCard2
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard

/**
 * Not a PaymentState. The support flags and the pay-in-store selection are separate values.
 */
data class PaymentOptionsState(
    val creditCards: List<CreditCard2>,
    val giftCards: List<StoreValueCard>,
    val payInStoreIsSelected: Boolean,
    val supportsPayInStore: Boolean,
    val supportsCreditCards: Boolean,
    val supportsGiftCards: Boolean,
    val isPaymentValid: Boolean
)
