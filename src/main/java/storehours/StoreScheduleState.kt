/*
 * The private constructor allows only a closed state without schedule or an open state holding
 * one.
 */
package storehours

import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule

class StoreScheduleState private constructor(val isOpen: Boolean, val storeSchedule: StoreSchedule?) {

    companion object {
        fun closed() = StoreScheduleState(false, null)

        fun ofSchedule(storeSchedule: StoreSchedule) = StoreScheduleState(true, storeSchedule)
    }
}
