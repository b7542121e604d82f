package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.Date;

import org.joda.time.LocalDateTime;
import org.parceler.Parcel;

/**
 * One opening range of a store's day, from startTime to endTime.
 */
@Parcel
public class StartEndTime {
    private Date startTime;
    private Date endTime;

    public StartEndTime() {
    }

    public StartEndTime(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public LocalDateTime getLocalStartTime() {
        return LocalDateTime.fromDateFields(startTime);
    }

    public LocalDateTime getLocalEndTime() {
        return LocalDateTime.fromDateFields(endTime);
    }

    /** True when time lies in the range, its start included and its end excluded. */
    public boolean contains(Date time) {
        return !time.before(startTime) && time.before(endTime);
    }
}
