/*
 * Extensions on DeliveryMode: one maps a mode to its localized order-type label, and the other
 * tells whether a mode is a delivery kind.
 */
package app.checkout.order

import android.content.res.Resources
import app.model.common.DeliveryType
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.core.api.DeliveryMode

fun DeliveryMode.getDeliveryModeLabel(resources: Resources): String =
    when (this) {
        // Any mode not matched below, DELIVERY included, gets the unknown label.
        DeliveryType.DISPATCH -> resources.getString(R.string.order_type_delivery)
        DeliveryType.PICKUP -> resources.getString(R.string.order_type_pickup)
        DeliveryType.ELVETRO -> resources.getString(R.string.order_type_elvetro)
        else -> resources.getString(R.string.order_type_unknown)
    }

fun DeliveryMode.isDeliveryType() = this == DeliveryType.DISPATCH || this == DeliveryType.DELIVERY
