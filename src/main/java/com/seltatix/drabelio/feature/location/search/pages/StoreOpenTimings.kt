package com.seltatix.drabelio.feature.location.search.pages

import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import java.text.SimpleDateFormat
import java.util.Locale

/** Today's opening hours as a store card shows them, such as "11:00am - 10:00pm"; empty on a closed day. */
val StoreSchedule.immediateStoreOpenTimings: String
    get() {
        val today = todayHours ?: return ""
        val format = SimpleDateFormat("h:mma", Locale.US)
        return "${format.format(today.startTime).lowercase(Locale.US)} - ${format.format(today.endTime).lowercase(Locale.US)}"
    }
