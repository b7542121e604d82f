/*
 * Extension helpers that read a Basket for checkout display and analytics. Silverware and ZallaDor
 * lines are picked out by product flags, then left out of subtotals and lists. Times are stored as
 * "yyyyMMdd HH:mm" strings and are turned into display text. trackAddToCart needs priorItems
 * captured before the basket changes.
 */
package app.checkout.order

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import android.content.res.Resources
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.app.common.android.AddMethod
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only ASAP baskets map to ASAP; all others, including baskets with no time set, count as
 * SCHEDULED.
 */
fun Basket.getOrderTimeType(): AnalyticsEvents.OrderTime = when {
    isAsapOrder -> AnalyticsEvents.OrderTime.ASAP
    else -> AnalyticsEvents.OrderTime.SCHEDULED
}

/**
 * Subtracts the first ZallaDor line's totalCost, so 30.0 minus 2.5 gives 27.5; with no such line
 * or a null cost, the subtotal is returned as is.
 */
fun Basket.getSubtotalWithoutZallaDor(): Double = products.find { it.isZallaDor }?.totalCost?.let { this.subtotal - it } ?: subtotal

/**
 * Reformats to 12-hour "hh:mm a", so 17:30 becomes "05:30 PM"; empty input, a null parse or any
 * exception gives "".
 */
fun Basket.getEarliestReadyTimeText(): String {
    if (earliestReadyTime.isNullOrEmpty())
        return ""
    try {
        return DateFormatUtils.parseDate(earliestReadyTime, "yyyyMMdd HH:mm")?.let {
            DateFormatUtils.formatDate(it, "hh:mm a")
        } ?: ""
    } catch (ex: Exception) {
        Logger.e(ex)
        return ""
    }
}

val Basket.productsWithoutSilverware get() = products.filterNot { it.isSilverware }
val Basket.productsWithoutSilverwareOrZallaDor get() = products.filterNot { it.isSilverware || it.isZallaDor }

/**
 * A timeWanted that is not null and not the literal "null" shows as "h:mm a" in Locale.US (17:30
 * gives "5:30 PM"). Otherwise the ready time is used, but only if non-silverware lines exist.
 */
fun Basket.getTimeWantedText(): String {
    val timeWanted = this.timeWanted
    if (timeWanted != null && timeWanted != "null") {
        return SimpleDateFormat("h:mm a", Locale.US).format(this.parseTimeWanted())
    } else {
        val ready = this.getEarliestReadyTimeText()
        return when {
            ready.isEmptyOrNullString -> return ""
            this.productsWithoutSilverware.isEmpty() -> ""
            else -> String.format(ready)
        }
    }
}

/**
 * The same choice as the overload above, but the pattern comes from resources and the ready time
 * is wrapped in basketOrderASAPWithReady.
 */
fun Basket.getTimeWantedText(resources: Resources): String {
    val timeWanted = this.timeWanted
    return if (timeWanted != null && timeWanted != "null") {
        SimpleDateFormat(resources.getString(R.string.formatOrderOutputTimeTrimHoursZero), Locale.US).format(this.parseTimeWanted())
    } else {
        val ready = this.getEarliestReadyTimeText()
        when {
            ready.isEmptyOrNullString -> return ""
            this.productsWithoutSilverware.isEmpty() -> ""
            else -> String.format(resources.getString(R.string.basketOrderASAPWithReady), ready)
        }
    }
}

fun Basket.getFirstSilverwareProduct(): BasketProduct? {
    return this.products.firstOrNull { it.isSilverware }
}

val Basket.zallaDorCost get() = products.firstOrNull { it.isZallaDor }?.totalCost

fun Basket.getFirstZallaDorProduct(): BasketProduct? {
    return this.products.firstOrNull { it.isZallaDor }
}

val List<BasketProduct>.totalQuantity get() = this.sumBy { it.quantity }

/**
 * True only when both "Model" and "Color" fields appear with non-empty values, in any order.
 */
fun Basket.hasModelAndColor(): Boolean {
    var hasModel = false
    var hasColor = false
    customFields.forEach {
        if (it.label == "Model" && !it.value.isEmptyOrNullString)
            hasModel = true
        if (it.label == "Color" && !it.value.isEmptyOrNullString)
            hasColor = true
    }
    return hasModel && hasColor
}

fun Basket.isDeliveryOrder(): Boolean = getDeliveryMode().deliveryModeType.isDeliveryType()

fun Basket.hasScheduledTime(): Boolean = this.isAsapOrder || !timeWanted.isBlank() && timeWanted != "null"

// Logs only the products that were added or whose quantity changed compared to priorItems.
fun Basket.trackAddToCart(
    addMethod: AddMethod,
    source: AnalyticsEvents.AddSource? = null,
    getCategory: (productId: Long, store: Store) -> String?,
    priorItems: List<BasketProduct>,
    appVersion: AnalyticsEvents.AppVersion? = null
) {
    // When the summed quantity is unchanged, nothing is logged.
    val priorQuantity = priorItems.totalQuantity
    if (priorQuantity == this.products.totalQuantity)
        return

    // A line counts as new unless a prior line matches both its basketProductId and its quantity.
    val newProducts = this.products.filterNot {
        priorItems.any { p -> p.basketProductId == it.basketProductId && p.quantity == it.quantity }
    }
    if (newProducts.isNotEmpty()) {
        try {
            AnalyticsEvents.logAddToCart(
                items = newProducts.map {
                    // Quantity is the increase over the prior line, so going from 2 to 5 logs 3.
                    // Unit price is totalCost divided by the current quantity.
                    AnalyticsItem(
                        name = it.name,
                        id = it.productId,
                        category = getCategory(it.productId, this.store).orEmpty(),
                        variant = it.choices.joinToString { choice -> choice.name },
                        affiliation = this.store.storeNumber,
                        totalPrice = it.totalCost / it.quantity,
                        quantity = it.quantity - (priorItems.find { p -> p.basketProductId == it.basketProductId }?.quantity ?: 0)
                    )
                },
                basketId = this.basketId,
                storeId = this.store.storeNumber,
                handoffMode = this.deliveryMode,
                orderTime = this.getOrderTimeType(),
                addMethod = addMethod,
                addSource = source,
                coupon = this.coupon?.couponCode,
                discount = this.couponDiscount,
                appVersion = appVersion
            )
        } catch (ex: Throwable) {
            // Any Throwable is caught here, so analytics errors do not escape to the caller.
            Logger.tag("Analytics Error")
            Logger.e(ex)
        }
    }
}

/**
 * Falls back to the current time when timeWanted is null or parseDate returns null.
 */
fun Basket.parseTimeWanted() = this.timeWanted?.let { DateFormatUtils.parseDate(it, "yyyyMMdd HH:mm") } ?: Date()
