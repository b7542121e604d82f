package storeextras

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.stock.core.store.DrabeLioExtra
import stores.extrasOf
import java.util.Date

/**
 * What the store-details screen reads of a store beside its hours: open now, a store that takes its
 * waitlist on its own site (its shift-start link), and whether its ordering stays in the app.
 */
fun Store.isOpen(): Boolean = isCurrentlyOpen

fun Store.getShiftStartLink(): String = extrasOf()?.externalWaitListUrl.orEmpty()

fun Store.isShiftStart(): Boolean = getShiftStartLink().isNotEmpty()

/** The waitlist's shift starts now: past today's closing time the store counts as closed. */
fun Store.getShiftStart(): Date = Date()

fun Store.getRestriction(): OrderRestriction? = extrasOf()?.let { OrderRestriction(it) }

/** Ordering is restricted to the app while the store allows it and takes no orders on another site. */
class OrderRestriction(private val extra: DrabeLioExtra) {
    fun isRestricted(): Boolean = extra.allowOrdering && extra.externalOrderingUrl.isNullOrEmpty()
}
