package storehours

import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule

/**
 * A closed state always has a null schedule, and an open state always has a non-null one.
 */
class StoreScheduleState private constructor(private val open: Boolean, private val storeSchedule: StoreSchedule?) {

    fun getOpen() = open

    fun getStoreSchedule() = storeSchedule

    companion object {
        fun closed() = StoreScheduleState(false, null)

        fun ofSchedule(storeSchedule: StoreSchedule) = StoreScheduleState(true, storeSchedule)
    }
}
