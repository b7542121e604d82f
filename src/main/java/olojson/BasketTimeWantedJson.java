/*
 * Holds a basket's wanted time as separate date and time fields and writes them, with the
 * manual-fire flag, into one JSON object.
 */
package olojson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The time wanted for a basket as the ordering API takes it.
 */
public class BasketTimeWantedJson {
    private final boolean isManualFire;
    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;

    public BasketTimeWantedJson(boolean isManualFire, int year, int month, int day, int hour, int minute) {
        this.isManualFire = isManualFire;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Keys are lowercase names and values go in with no range check, so each number is sent
     * exactly as the caller passed it.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ismanualfire", isManualFire);
        json.put("year", year);
        json.put("month", month);
        json.put("day", day);
        json.put("hour", hour);
        json.put("minute", minute);
        return json;
    }
}
