/*
 * Formats dates by named style and rounds decimals half-up using US number symbols. formatDate and
 * formatDateStyled map a DateStyle to a SimpleDateFormat pattern and can switch it to 24-hour.
 * formatDecimal, roundToDecimals and roundToTwoDecimals build DecimalFormat patterns and parse the
 * result back.
 */
package app.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * This util class simplifies how dates are formatted and how decimals are rounded.
 */
public abstract class FormatUtils {
	/**
	 * Each call builds a new formatter in the default locale, so month and day names follow the
	 * device; no formatter is shared between calls.
	 */
	public static SimpleDateFormat createDateFormat(String dateFormatString) {
		return new SimpleDateFormat(dateFormatString);
	}

	/**
	 * Rounds by formatting then parsing: (2.345, 2) gives "2.35", then 2.35.
	 */
	public static double roundToDecimals(double dblValue, int decimalPlaces) {
		return Double.parseDouble(formatDecimal(dblValue, decimalPlaces));
	}

	public enum DateStyle {
		Date(),
		DateTime(),
		MonthAndDay(),
		MonthAndDayAndYear(),
		Time(),
		MonthDayTime(),
		ShortMonthAndDay(),
		ShorterMonthAndDay(),
		TimeWithSingleDigitHour(),
		ShortMonthShortDayFullYear(),
		DayTime(),
	}

	public static String formatDate(Date date, DateStyle dateStyle) {
		// use the 12 hour format by default
		return formatDateStyled(date, dateStyle, false);
	}

	public static String formatDateStyled(Date date, DateStyle dateStyle, boolean use24HourFormat) {
		// The empty pattern is kept only for a style with no case, which makes the method return
		// "".
		String dateFormat = "";

		switch (dateStyle) {
			case DateTime:
				dateFormat = "MM/dd/yyyy, hh:mm a";
				break;
			case Date:
				dateFormat = "MM/dd/yyyy";
				break;
			case MonthAndDay:
				dateFormat = "MMMM dd";
				break;
			case MonthAndDayAndYear:
				dateFormat = "MMMM dd, yyyy";
				break;
			case Time:
				dateFormat = "hh:mm a";
				break;
			case MonthDayTime:
				// Example: 08:32PM - Oct 26, 2022
				dateFormat = "hh:mma - MMM dd, yyyy";
				break;
			case ShortMonthAndDay:
				//example: Sep 16
				dateFormat = "MMM dd";
				break;
			case ShorterMonthAndDay:
				//example: 09/16
				dateFormat = "MM/dd";
				break;
			case TimeWithSingleDigitHour:
				//example: 3:10 PM, 11:01 AM
				dateFormat = "h:mm a";
				break;
			case ShortMonthShortDayFullYear:
				//example: Dec 14, 2018
				dateFormat = "MMM d, yyyy";
				break;
			case DayTime:
				//example: Mon, 08:30 PM
				dateFormat = "E, hh:mm a";
				break;
			default:
				break;
		}

		if (date != null) {
			if (dateFormat.isEmpty()) return "";
			// Every h becomes H, so "hh:mm a" turns into "HH:mm a"; the a marker stays, so 8:30 PM
			// prints as "20:30 PM".
			String updatedDateFormat = use24HourFormat ? dateFormat.replaceAll("h", "H") : dateFormat;
			return (createDateFormat(updatedDateFormat).format(date));
		} else {
			return "";
		}
	}

	//e.g formatting as four decimal points: "1.1" would return "1.1000"
	public static String formatDecimal(double dblValue, int decimalPoints) {
		// One zero per decimal place, so 4 places builds "0.0000".
		String decimalFormat = "0.";
		for (int i = 0; i < decimalPoints; i++) {
			decimalFormat += "0";
		}

		DecimalFormat df = new DecimalFormat(decimalFormat, new DecimalFormatSymbols(Locale.US));
		df.setRoundingMode(RoundingMode.HALF_UP);
		String roundedAmountStr = df.format(dblValue);
		// Commas are stripped so that Double.parseDouble accepts the string.
		roundedAmountStr = roundedAmountStr.replaceAll(",", "");

		// Reformatting with %.Nf pads trailing zeros: 3.14159 at 3 places gives "3.142", and 1.1
		// at 4 places gives "1.1000".
		return String.format(Locale.US, "%." + decimalPoints + "f", Double.parseDouble(roundedAmountStr));
	}

	//e.g. 1.234 becomes 1.23
	public static double roundToTwoDecimals(double d) {
		// "#.##" drops trailing zeros and rounds half-up: 0.125 becomes "0.13", then 0.13.
		DecimalFormat twoDecimal = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		twoDecimal.setRoundingMode(RoundingMode.HALF_UP);
		return Double.valueOf(twoDecimal.format(d));
	}

	/**
	 * A null date yields 0; otherwise the result is the date's epoch milliseconds, read through a
	 * Calendar.
	 */
	public static long toMillis(Date dt) {
        if (dt != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            return calendar.getTimeInMillis();
        }
        return 0L;
	}
}
