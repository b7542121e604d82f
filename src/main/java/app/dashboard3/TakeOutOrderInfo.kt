/*
 * Start request for a non-delivery order at a chosen store and delivery mode.
 */
package app.dashboard3

import com.seltatix.drabelio.core.api.DeliveryMode

import app.location.Store2

data class TakeOutOrderInfo(
    val store: Store2,
    val deliveryMode: DeliveryMode
) : OrderEventBase()
