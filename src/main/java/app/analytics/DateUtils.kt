package app.analytics

import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate

object DateUtils {
    /**
     * Formats the day of month of the date as an ordinal string.
     *
     * @param date the date
     * @return ordinal form of the day.
     */
    fun formatOrdinalDay(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // DAY_OF_MONTH is read in the device's default time zone, so the same Date can give a
        // different day elsewhere.
        val dayMod = cal.get(Calendar.DAY_OF_MONTH) % 10

        // 11th, 12th and 13th take "th" despite their last digit
        if (cal.get(Calendar.DAY_OF_MONTH) in 11..13) return "${cal.get(Calendar.DAY_OF_MONTH)}th"

        // E.g. 21 gives 21st, 22 gives 22nd, 23 gives 23rd and 24 gives 24th.
        return when (dayMod) {
            1 -> "${cal.get(Calendar.DAY_OF_MONTH)}st"
            2 -> "${cal.get(Calendar.DAY_OF_MONTH)}nd"
            3 -> "${cal.get(Calendar.DAY_OF_MONTH)}rd"
            else -> "${cal.get(Calendar.DAY_OF_MONTH)}th"
        }
    }

    /**
     * Sets the year to 1904
     *
     * @param oldDate old date
     * @return new date
     */
    fun withYear1904(oldDate: LocalDate): LocalDate {
        // 1904 is a leap year, so a 29 February keeps its day instead of being clamped to the
        // 28th.
        return oldDate.withYear(1904)
    }

    /**
     * Formats the date with the given pattern, appending the ordinal day for "EEEE, MMM".
     *
     * @param date to format
     * @param template the date pattern
     * @return formatted string
     */
    fun formatDate(date: Date, template: String): String {
        // Locale.US keeps month and weekday names in English. A new formatter is made on each call
        // because SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat(template, Locale.US)
        var x = sdf.format(date)
        // Only this exact pattern string gets the ordinal suffix, e.g. "Monday, Jul 4th".
        if (template == "EEEE, MMM")
            x += " ${formatOrdinalDay(date)}"
        return x
    }

    /**
     * Converts a date string with configurable input format to a normalized "MM-dd" string.
     */
    fun toMonthDay(date: String?, birthdateFormat: String = "MM/dd"): String? {
        return try {
            // A null input returns null without logging.
            if (date == null) return null

            // Without a year in the pattern, parse in leap year 2000 so that 29 February is kept.
            val yearless = !birthdateFormat.contains('y')
            val inputFormat = SimpleDateFormat(if (yearless) "yyyy $birthdateFormat" else birthdateFormat, Locale.US)
            // Unparseable input or an invalid pattern throws, which is logged below and yields
            // null.
            val parsed = inputFormat.parse(if (yearless) "2000 $date" else date)

            parsed?.let {
                // E.g. "07/04" with the default pattern gives "07-04".
                SimpleDateFormat("MM-dd", Locale.US).format(it)
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    /**
     * Converts a date string with configurable input format to ISO "yyyy-MM-dd" format
     * by mapping it to fixed year 1900.
     */
    fun toIsoDate(date: String?, birthdateFormat: String = "MM/dd"): String? {
        return try {
            if (date == null) return null

            val inputFormat = SimpleDateFormat(birthdateFormat, Locale.US)
            val parsed = inputFormat.parse(date)

            parsed?.let {
                val calendar = Calendar.getInstance().apply {
                    time = it
                    set(Calendar.YEAR, 1900)
                }
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                outputFormat.format(calendar.time)
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
}
