/*
 * Flattens quote ranges into one waiting-time entry per party size, keeping each item's min and
 * max quote.
 */
package waitlist

import app.waitlist.PartySize
import app.waitlist.WaitingTime
import com.seltatix.libs.waitlist.api.models.QuoteResponseItem

fun List<QuoteResponseItem>.expandItems(): List<WaitingTime> {
    val result = mutableListOf<WaitingTime>()
    for (item in this) {
        // A max of -1 marks an open range, giving a single "at least" entry; otherwise min 2 and
        // max 4 yield three entries for sizes 2, 3 and 4, and min above max yields none.
        result += if (item.maxPartySize == -1) {
            listOf(WaitingTime(PartySize.AtLeast(item.minPartySize), item.minQuote, item.maxQuote))
        } else {
            // Expanding maxPartySize - minPartySize ranges to waiting estimates of single party sizes.
            (item.minPartySize..item.maxPartySize).map { WaitingTime(PartySize.ExactPartySize(it), item.minQuote, item.maxQuote) }
        }
    }
    return result
}
