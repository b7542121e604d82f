/*
 * Small display helpers that strip characters from input, round numbers, and reorder expiration
 * and clock-time strings. Every format pins Locale.US, so separators and AM/PM markers stay the
 * same whatever the device locale.
 */
package app.analytics

import android.content.Context
import logging.Logger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

object TextFormatter {

    fun stripNonAlphanumeric(input: String): String {
        return input.replace("[^A-Za-z0-9]".toRegex(), "")
    }

    fun stripPhoneFormatting(input: String): String{
        return input.replace("[\\s\\-()]".toRegex(), "")
    }

    private val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))

    fun roundToTwoDecimals(value: Double): Double {
        return decimalFormat.format(value).toDouble()
    }

    /**
     * Input "A-B" fills the format with "B" then "A". Any other count of '-' parts returns null.
     */
    fun formatExpiration(expiration: String, ctx: Context): String?{
        return expiration.split("-").let {
            if(it.size == 2){
                ctx.getString(StringResources.expirationFormat, it[1], it[0])
            } else {
                null
            }
        }
    }

    /**
     * Drops the hour's leading zero, e.g. "09:05 PM" becomes "9:05 PM". Unparseable input is
     * logged and yields "".
     */
    fun formatTime(time: String): String {
        return try {
            val inputFormat = SimpleDateFormat("hh:mm a", Locale.US)
            val date = inputFormat.parse(time)

            date?.let { SimpleDateFormat("h:mm a", Locale.US).format(it) } ?: ""
        } catch (e: Exception) {
            Logger.e(e)
            ""
        }
    }
}
