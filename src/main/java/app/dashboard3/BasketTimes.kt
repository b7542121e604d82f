/*
 * Turns a basket's wanted time into a local java.util.Date: the deprecated constructor takes years
 * since 1900 and a zero-based month, so 2024-03 becomes 124 and 2.
 */
package app.dashboard3

import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted

import java.util.Date

fun BasketTimeWanted.toDate(): Date {
    return Date(
        year - 1900, month - 1, day, hour, minute
    )
}
