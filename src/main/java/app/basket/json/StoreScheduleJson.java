/*
 * Parses a store schedule of a given type into raw text ranges and converts it into the SDK
 * StoreSchedule for a store id. toStoreSchedule turns each range's start and end into Date values
 * through parseDate, drops ranges that fail, and passes the surviving list plus a
 * first-per-weekday map to the model.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreScheduleJson {
    /**
     * Pattern for range times: four-digit year, month, day, a space, then 24-hour hour and minute.
     */
    private final String dateFormat = "yyyyMMdd HH:mm";
    public String type;
    public ScheduleRangeJson[] ranges;
    public String label;

    public StoreScheduleJson(JSONObject json) throws JSONException {
        type = json.getString("type");
        // ranges stays null when missing or JSON null, which toStoreSchedule treats as no ranges.
        if (!json.isNull("ranges")) {
            JSONArray rangesArray = json.getJSONArray("ranges");
            ranges = new ScheduleRangeJson[rangesArray.length()];
            for (int i = 0; i < rangesArray.length(); i++) {
                ranges[i] = new ScheduleRangeJson(rangesArray.getJSONObject(i));
            }
        }
        if (!json.isNull("label"))
            label = json.getString("label");

    }
    /**
     * Tries each format in order and returns the first successful parse, or null when every format
     * fails.
     */
    private Date parseDate(String date) {
        String[] dateFormats = { dateFormat };
        for (String format : dateFormats) {
            Date result = parseDateWithFormat(date, format);
            if (result != null) return result;
        }
        return null;
    }

    /**
     * Parses with the default time zone and a lenient SimpleDateFormat, then copies date, hour and
     * minute onto a calendar set to the current moment, zeroing seconds and milliseconds, so a
     * time of 09:30 becomes 9:30:00.000. Any parse error is logged and yields null.
     */
    private Date parseDateWithFormat(String date, String format) {
        try {
            DateFormat parseFormateFormat = new SimpleDateFormat(format);
            Calendar reCalender = Calendar.getInstance();
            Calendar calender = Calendar.getInstance();
            reCalender.setTime(parseFormateFormat.parse(date));
            // Only this pattern carries a date; any other format would keep today's date with the
            // parsed time.
            if (format.equals("yyyyMMdd HH:mm")) {
                calender.set(Calendar.YEAR, reCalender.get(Calendar.YEAR));
                calender.set(Calendar.MONTH, reCalender.get(Calendar.MONTH));
                calender.set(Calendar.DATE, reCalender.get(Calendar.DATE));
            }
            calender.set(Calendar.MINUTE, reCalender.get(Calendar.MINUTE));
            calender.set(Calendar.HOUR_OF_DAY, reCalender.get(Calendar.HOUR_OF_DAY));
            calender.set(Calendar.SECOND, 0);
            calender.set(Calendar.MILLISECOND, 0);
            return calender.getTime();
        } catch (Exception e) {
            Logger.log("Invalid date format. May use fallback format: " + e.getMessage());
            return null;
        }
    }

    /**
     * Example: two valid Monday ranges and one with an unparsable end give a schedule list of two
     * and a map holding only the first Monday range.
     */
    public StoreSchedule toStoreSchedule(long storeId) {
        StoreSchedule storeSchedule = new StoreSchedule();
        storeSchedule.setStoreId(storeId);
        storeSchedule.label = label;
        storeSchedule.type = type;
        ScheduleRangeJson[] jRanges = ranges;
        ArrayList<StartEndTime> ranges = new ArrayList<>();
        HashMap<String, StartEndTime> rangesMap = new HashMap<>();
        if (jRanges != null) {
            for (ScheduleRangeJson r : jRanges) {
                String weekday = r.weekday;
                Date start = parseDate(r.start);
                Date end = parseDate(r.end);
                if (weekday != null && !weekday.isEmpty() && start != null && end != null) {
                    StartEndTime startEndTime = new StartEndTime(start, end);
                    ranges.add(startEndTime);
                    // only the first schedule for each weekday
                    if (rangesMap.get(weekday) == null) {
                        rangesMap.put(weekday, startEndTime);
                    }
                }
            }
        }
        storeSchedule.setSchedule(ranges);
        storeSchedule.fillValues(rangesMap);
        return storeSchedule;
    }

}
