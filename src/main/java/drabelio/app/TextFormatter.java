package drabelio.app;

import android.text.TextUtils;

/**
 * Formats menu names and calorie ranges for display.
 */
public final class TextFormatter {

    private static final String DEFAULT_CALORIES_SEPARATOR = "-";

    private TextFormatter() {
    }

    /** The name as shown: trimmed, "" for none. */
    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    /** The name of a menu group as shown. */
    public static String formatGroupName(String name) {
        return formatName(name);
    }

    /**
     * "500" for base calories alone, "500-900" for a range (with the given separator, "-" when
     * none), "" without base calories.
     */
    public static String formatCalories(String baseCalories, String maxCalories, String separator) {
        if (TextUtils.isEmpty(baseCalories)) {
            return "";
        }
        if (TextUtils.isEmpty(maxCalories) || maxCalories.equals(baseCalories)) {
            return baseCalories;
        }
        return baseCalories + (TextUtils.isEmpty(separator) ? DEFAULT_CALORIES_SEPARATOR : separator) + maxCalories;
    }

    /** Like formatCalories, with the given separator in place of the stored one when there is one. */
    public static String formatCaloriesWith(String baseCalories, String maxCalories, String storedSeparator, String separator) {
        return formatCalories(baseCalories, maxCalories, TextUtils.isEmpty(separator) ? storedSeparator : separator);
    }
}
