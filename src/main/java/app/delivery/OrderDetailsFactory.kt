/*
 * Turns a Basket into a SimpleOrderDetailsData snapshot: delivery mode, store name and address,
 * elvetro support, optional vehicle text, ASAP or later time, a ready-time hint, and a
 * pickup-hiding flag from StoreExtras. The public orderDetails only forwards to the private Basket
 * extension. Each helper reads the basket on its own, so they need no call order.
 */
package app.delivery

import android.content.res.Resources
import app.checkout.order.BasketUtils
import app.checkout.order.getTimeWantedText
import app.model.common.DeliveryType
import app.order.OrderTime
import stores.StoreExtras
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket

// Builds SimpleOrderDetailsData from a basket
fun orderDetails(basket: Basket, resources: Resources, hideAsapTime: Boolean) =
    basket.orderDetails(resources, hideAsapTime)

/**
 * Without the distinct JVM name, this extension and the public orderDetails would both compile to
 * orderDetails(Basket, Resources, boolean) and clash. A store with no extras gets hidePickup
 * false.
 */
@JvmName("basketOrderDetails")
private fun Basket.orderDetails(resources: Resources, hideAsapTime: Boolean): SimpleOrderDetailsData =
    SimpleOrderDetailsData(
        deliveryMode = getDeliveryMode().deliveryModeType,
        storeName = store.name,
        address = store.address,
        storeSupportsElvetro = store.isSupportsElvetro,
        vehicleDescription = basketVehicleDescription(resources),
        orderTime = basketOrderTime,
        timeReadyHint = basketTimeReadyHint(resources, hideAsapTime),
        hidePickup = StoreExtras.extraFor(store)?.hidePickup ?: false,
    )

/**
 * Only elvetro baskets carry a vehicle description. Every other mode returns null.
 */
private fun Basket.basketVehicleDescription(resources: Resources): String? =
    if (getDeliveryMode().deliveryModeType != DeliveryType.ELVETRO) {
        null
    } else {
        // If the vehicle info is null, run yields null, and null == true is false, so takeUnless
        // keeps null and let is skipped. Info with both make and model empty also gives null. If
        // only one of them is empty, the label is still formatted.
        BasketUtils.getElvetroVehicleInfo()
            .takeUnless { it?.run { make.isEmpty() && model.isEmpty() } == true }
            ?.let { resources.getString(R.string.basket_vehicle_value, it.make, it.model) }
    }

/**
 * Any basket that is not ASAP is treated as LATER.
 */
private val Basket.basketOrderTime: OrderTime
    get() = if (isAsapOrder) OrderTime.ASAP else OrderTime.LATER

/**
 * Gives an empty string, not null, only for an ASAP basket when hiding is requested. For a later
 * order, hideAsapTime has no effect.
 */
private fun Basket.basketTimeReadyHint(resources: Resources, hideAsapTime: Boolean): String? =
    if (isAsapOrder && hideAsapTime) "" else getTimeWantedText(resources)
