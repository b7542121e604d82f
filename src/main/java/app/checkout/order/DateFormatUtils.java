/*
 * Formats and parses dates with US-locale patterns, adding an ordinal day such as "21st" when
 * formatDate gets the exact pattern "EEEE, MMM". Parse failures are logged and give null instead
 * of throwing.
 */
package app.checkout.order;

import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatUtils {
    /**
     * Returns the day of month with its English suffix, read through a Calendar in the default
     * time zone, e.g. 1 gives "1st", 22 gives "22nd", and 13 gives "13th" because 13 / 10 is 1.
     */
    private static String dayOfMonthOrdinal(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Format the day of the month as an ordinal
        String suffix = "";

        int datesInnerCount = calendar.get(Calendar.DATE) % 10;

        // 11th, 12th and 13th take "th"
        if (calendar.get(Calendar.DATE) / 10 == 1) {
            datesInnerCount = 0;
        }

        switch (datesInnerCount) {
            case 1:
                suffix = calendar.get(Calendar.DATE) + "st";

                break;
            case 2:
                suffix = calendar.get(Calendar.DATE) + "nd";
                break;
            case 3:
                suffix = calendar.get(Calendar.DATE) + "rd";
                break;
            default:
                suffix = calendar.get(Calendar.DATE) + "th";
                break;
        }
        return suffix;
    }
    public static String formatDate(Date date, String format) {
        String formattedDate = new SimpleDateFormat(format, Locale.US).format(date);

        // Only this exact pattern gets the ordinal, giving text such as "Monday, Mar 3rd".
        if("EEEE, MMM".equals(format)) {
            formattedDate = formattedDate + " " + dayOfMonthOrdinal(date);
        }

        return formattedDate;
    }

    /**
     * Returns null when the text does not match the format, so callers must check for null.
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(format, Locale.US);

        Date parsedDate = null;
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            Logger.logException(e);
        }

        return parsedDate;
    }
}
