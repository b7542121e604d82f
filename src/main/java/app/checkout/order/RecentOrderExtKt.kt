/*
 * Derives display and eligibility values from a RecentOrder: the items to show, a location,
 * reorder eligibility, delivery type, and ready and placed times parsed with the pattern yyyyMMdd
 * HH:mm. canReorder depends on isDelivery, and sortByPlacedDesc depends on placedDate.
 */
package app.checkout.order

import app.analytics.DateUtils
import logging.Logger
import delivery.DeliveryMode2
import app.orders.recent.OrderInstructions
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun RecentOrder.getRecentOrderItems(): List<OrderProduct> {
    val orderItems: MutableList<OrderProduct> = ArrayList()

    // Ordered products come first, then unavailable ones, and both exclude products flagged
    // isShowSilverware or isHasZallaDor. Null or empty lists add nothing.
    if (orderProducts != null && !orderProducts.isEmpty()) {
        orderItems.addAll(orderProducts.filter { product ->
            !product.isShowSilverware && !product.isHasZallaDor
        })
    }

    if (unavailableProducts != null && !unavailableProducts.isEmpty()) {
        orderItems.addAll(unavailableProducts.filter { product ->
            !product.isShowSilverware && !product.isHasZallaDor
        })
    }

    return orderItems
}


internal fun RecentOrder.getDeliveryLocation(): String? {
    if (isDelivery) {
        // Delivery and dispatch orders give the street address. Other modes give the store's city,
        // which is null if the store or its address is null.
        return deliveryAddress.streetAddress
    } else {
        return store?.address?.city
    }
}

internal fun RecentOrder.isOrderActive() = OrderInstructions.isCanceled(status)

/**
 * Pickup, elvetro and delivery orders need only a completed status. Any other mode also needs a
 * delivered status.
 */
internal val RecentOrder.canReorder
    get(): Boolean {
        val mode = DeliveryMode2.fromString(deliveryMode)
        val isPickupElvetro = mode == DeliveryMode2.Pickup || mode == DeliveryMode2.Elvetro
        // isDelivery also covers Dispatch, so dispatch orders need only a completed status.
        return if (isPickupElvetro || isDelivery) {
            OrderInstructions.isCompleted(status)
        } else {
            OrderInstructions.isCompleted(status) && OrderInstructions.isDelivered(status)
        }
    }

internal val RecentOrder.isDelivery: Boolean
    get() {
        val mode: DeliveryMode2 = DeliveryMode2.fromString(deliveryMode)
        return mode == DeliveryMode2.Dispatch || (mode == DeliveryMode2.Delivery)
    }

internal val RecentOrder.readyDate: Date
    get() = DateFormatUtils.parseDate(this.readyTime, "yyyyMMdd HH:mm")

internal val RecentOrder.readyTimeLabel: String
    get() = SimpleDateFormat("hh:mm a", Locale.US).format(
        DateFormatUtils.parseDate(this.readyTime, "yyyyMMdd HH:mm")
    )

internal fun RecentOrder.formatReadyTime(): String? {
    // The output is the weekday and month abbreviations, then the ordinal day, a dash, and a
    // 12-hour time in lowercase such as 06:30pm. Any exception is logged and returns null.
    return try {
        val inputDate = DateFormatUtils.parseDate(this.readyTime, "yyyyMMdd HH:mm")
        val dayFormat = SimpleDateFormat("EEE MMM", Locale.US)
        val dayOfWeek: String = dayFormat.format(inputDate)

        val dayOfMonth: String = DateUtils.formatOrdinalDay(inputDate)

        val timeFormat = SimpleDateFormat("hh:mma", Locale.US)
        val time: String = timeFormat.format(inputDate)

        "$dayOfWeek $dayOfMonth - ${time.replace("AM", "am").replace("PM", "pm")}"
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}

// Sorts orders by placed time, newest first
internal fun List<RecentOrder>.sortByPlacedDesc(): List<RecentOrder> {
    // Comparing o2 with o1 puts the newest first, and placedDate is parsed again on every
    // comparison.
    return this.sortedWith { o1, o2 ->
        o2.placedDate.compareTo(o1.placedDate)
    }
}

// Convert RecentOrder timePlaced to date
internal val RecentOrder.placedDate: Date
    get() = DateFormatUtils.parseDate(this.timePlaced, "yyyyMMdd HH:mm")
