/*
 * Carries an order's store, delivery address and delivery mode as an event type derived from
 * OrderEventBase.
 */
package app.dashboard3

import com.seltatix.drabelio.core.api.DeliveryMode
import app.location.DeliveryAddress
import app.location.Store2

data class DeliveryOrderInfo(
    val store: Store2,
    val deliveryAddress: DeliveryAddress,
    val deliveryMode: DeliveryMode
) : OrderEventBase()
