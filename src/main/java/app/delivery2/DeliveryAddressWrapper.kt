/*
 * Pairs a store with a delivery address so that both can be passed around as one value.
 */
package app.delivery2

import app.location.DeliveryAddress
import com.seltatix.DrabeLioCoreSDK.Models.Store

data class DeliveryAddressWrapper(
    val store: Store,
    val deliveryAddress: DeliveryAddress
)
