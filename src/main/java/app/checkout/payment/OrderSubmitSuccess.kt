/*
 * Result of a successful order submission: the store, the resulting recent order, the basket, the
 * chosen payment option and an optional guest UserProfile.
 */
package app.checkout.payment

import app.checkout.order.PaymentOption
import app.location.UserProfile
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store

data class OrderSubmitSuccess(
    val store: Store,
    val recentOrder: RecentOrder,
    val basket: Basket,
    val paymentMethod: PaymentOption,
    val guestUser: UserProfile?
) : OrderSubmitState()
