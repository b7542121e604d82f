/*
 * Holds one schedule range's start, end and weekday as raw text; all three keys are required, and
 * StoreScheduleJson parses the times later.
 */
package app.basket.json;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleRangeJson {
    public String start;
    public String end;
    public String weekday;

    public ScheduleRangeJson(JSONObject json) throws JSONException {
        start = json.getString("start");
        end = json.getString("end");
        weekday = json.getString("weekday");
    }
}
