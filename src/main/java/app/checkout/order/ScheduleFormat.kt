/*
 * Renders store schedules as single-line strings, and each time range prints as 24-hour start-end,
 * such as StartEndTime:[09:00-17:30]. A store schedule lists its store id, the current day,
 * today's and each weekday's hours, and the full schedule list. Absent entries print as null.
 */
package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Joda formatters are immutable and thread-safe, so one shared instance serves every call.
 */
private val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")

fun StartEndTime.formatStartEndTime(): String = "StartEndTime:[" +
        "${timeFormatter.print(localStartTime)}-${timeFormatter.print(localEndTime)}]"

fun StoreSchedule.formatStoreSchedule(): String {
    val storeId = storeId
    val currentDayName = currentDayName
    val todayHours = todayHours?.formatStartEndTime()
    val monday = monday?.formatStartEndTime()
    val tuesday = tuesday?.formatStartEndTime()
    val wednesday = wednesday?.formatStartEndTime()
    val thursday = thursday?.formatStartEndTime()
    val friday = friday?.formatStartEndTime()
    val saturday = saturday?.formatStartEndTime()
    val sunday = sunday?.formatStartEndTime()
    val schedule = schedule?.joinToString { it.formatStartEndTime() }

    return "StoreSchedule:{" +
            "$storeId,$currentDayName," +
            "Today=$todayHours|Mon=$monday|Tue=$tuesday|Wed=$wednesday|" +
            "Thu=$thursday|Fri=$friday|Sat=$saturday|Sun=$sunday," +
            "schedule=$schedule}"
}
