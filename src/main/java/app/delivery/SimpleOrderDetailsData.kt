/*
 * Immutable summary of one order. Only mode, store name, address and elvetro support are required.
 * The rest default to null or false.
 */
package app.delivery

import app.location.Address2
import app.order.OrderTime
import com.seltatix.drabelio.core.api.DeliveryMode

data class SimpleOrderDetailsData(
    val deliveryMode: DeliveryMode,
    val storeName: String,
    val address: Address2,
    val storeSupportsElvetro: Boolean,
    val vehicleDescription: String? = null,
    val orderTime: OrderTime? = null,
    val timeReadyHint: String? = null,
    val hidePickup: Boolean = false,
)
