/*
 * Copies schedules fetched from the store manager into the core store's per-mode schedule table.
 */
package app.checkout.order

import app.data.StoreManager2
import app.location.Store2
import app.model.CacheMode
import delivery.DeliveryMode2
import app.model.store.ScheduleType
import com.seltatix.DrabeLioCoreSDK.Models.Store

// Registers each of the next week's schedules under the order mode matching its type.
fun loadSchedules(store: Store2) {
    // The cast throws ClassCastException if the given Store2 is not a core Store.
    val coreStore = store as Store

    // Requests seven days with CacheMode.OriginalData. Null entries in the result are skipped
    // below.
    val dates = StoreManager2.getInstance().getStoreSchedules(coreStore, 7, CacheMode.OriginalData)

    for (date in dates) {
        date?.let {
            val sType = ScheduleType. fromValue(it.type)

            // Business hours are filed under the Pickup mode. A type with no branch here is not
            // registered at all.
            when {
                sType == ScheduleType.Business -> {
                    coreStore.addStoreSchedule(DeliveryMode2.Pickup.`val`, it)
                }
                sType == ScheduleType.Elvetro -> {
                    coreStore.addStoreSchedule(DeliveryMode2.Elvetro.`val`, it)
                }
                sType == ScheduleType.DriveThru -> {
                    coreStore.addStoreSchedule(DeliveryMode2.DriveThru.`val`, it)
                }
                sType == ScheduleType.Dispatch -> {
                    coreStore.addStoreSchedule(DeliveryMode2.Dispatch.`val`, it)
                }
            }
        }
    }
}
