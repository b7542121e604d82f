package app.delivery

import android.content.res.Resources
import app.model.common.DeliveryType
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.core.api.DeliveryMode

fun DeliveryMode.deliveryTypeLabel(resources: Resources) = deliveryTypeText(resources)

fun DeliveryMode.switchTypeLabel(resources: Resources) = switchTypeText(resources)

val DeliveryMode.isElvetro get() = isElvetroMode

val DeliveryMode.isPickup get() = isPickupMode

/**
 * Dispatch, pickup and elvetro each get their own label. Any other mode gets the unknown label.
 */
private fun DeliveryMode.deliveryTypeText(resources: Resources) = when {
    this == DeliveryType.DISPATCH -> resources.getString(R.string.order_details_type_delivery)
    this == DeliveryType.PICKUP -> resources.getString(R.string.order_details_type_pickup)
    this == DeliveryType.ELVETRO -> resources.getString(R.string.order_details_type_elvetro)
    else -> resources.getString(R.string.order_details_type_unknown)
}

/**
 * The switch label names the other mode: pickup offers elvetro, and elvetro offers pickup.
 * Dispatch and anything else get the unknown switch text.
 */
private fun DeliveryMode.switchTypeText(resources: Resources) = when {
    this == DeliveryType.PICKUP -> resources.getString(R.string.order_details_switch_type_elvetro)
    this == DeliveryType.ELVETRO -> resources.getString(R.string.order_details_switch_type_pickup)
    else -> resources.getString(R.string.order_details_switch_type_unknown)
}

/**
 * Compared against DeliveryType constants, so only an exact ELVETRO match counts.
 */
private val DeliveryMode.isElvetroMode get() = this == DeliveryType.ELVETRO

private val DeliveryMode.isPickupMode get() = this == DeliveryType.PICKUP
