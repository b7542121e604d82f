package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.parceler.Parcel;

/**
 * A store's hours for one kind of service (label and type, such as business hours or curbside):
 * the ranges, and the first range of each weekday.
 */
@Parcel
public class StoreSchedule {
    private long storeId;
    public String label;
    public String type;
    private List<StartEndTime> schedule = new ArrayList<>();
    public StartEndTime monday;
    public StartEndTime tuesday;
    public StartEndTime wednesday;
    public StartEndTime thursday;
    public StartEndTime friday;
    public StartEndTime saturday;
    public StartEndTime sunday;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public List<StartEndTime> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<StartEndTime> schedule) {
        this.schedule = schedule;
    }

    /** Takes each weekday's range from the map, whose keys are day names ("Mon" or "Monday"). */
    public void fillValues(Map<String, StartEndTime> ranges) {
        for (Map.Entry<String, StartEndTime> entry : ranges.entrySet()) {
            String day = entry.getKey().toLowerCase(Locale.US);
            StartEndTime range = entry.getValue();
            if (day.startsWith("mon")) monday = range;
            else if (day.startsWith("tue")) tuesday = range;
            else if (day.startsWith("wed")) wednesday = range;
            else if (day.startsWith("thu")) thursday = range;
            else if (day.startsWith("fri")) friday = range;
            else if (day.startsWith("sat")) saturday = range;
            else if (day.startsWith("sun")) sunday = range;
        }
    }

    /** Today's English day name, such as "Monday". */
    public String getCurrentDayName() {
        return String.format(Locale.US, "%tA", Calendar.getInstance());
    }

    /** Today's first range, or null when the store has none today. */
    public StartEndTime getTodayHours() {
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY: return monday;
            case Calendar.TUESDAY: return tuesday;
            case Calendar.WEDNESDAY: return wednesday;
            case Calendar.THURSDAY: return thursday;
            case Calendar.FRIDAY: return friday;
            case Calendar.SATURDAY: return saturday;
            default: return sunday;
        }
    }

    /** True when one of the ranges holds the time. */
    public boolean isOpenAtTime(Date time) {
        if (schedule == null || time == null) {
            return false;
        }
        for (StartEndTime range : schedule) {
            if (range.contains(time)) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpenNow() {
        return isOpenAtTime(new Date());
    }

    /** An ASAP order may be placed for readyTime when the store is open then. */
    public boolean isASAPTimeValid(Date readyTime) {
        return isOpenAtTime(readyTime);
    }
}
