/*
 * Stores a wanted time as separate year, month, day, hour and minute ints plus an isManualFire
 * flag. The DateTime constructors copy those parts out through set, while the six-argument
 * constructor stores its values as given, with no range check.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class BasketTimeWanted {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public boolean isManualFire;

	/**
	 * Fills every field from a new DateTime, with manual fire off.
	 */
	public BasketTimeWanted() {
		isManualFire = false;
		set(new DateTime());
	}

	public BasketTimeWanted(DateTime dateTime, boolean isManualFire) {
		this.isManualFire = isManualFire;
		set(dateTime);
	}

	public BasketTimeWanted(DateTime dateTime) {
		this(dateTime, false);
	}

	public BasketTimeWanted(boolean isManualFire, int year, int month, int day, int hour, int minute) {
		this.isManualFire = isManualFire;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * Uses Joda's 1-based month (January is 1) and the 24-hour hour; seconds, milliseconds and the
	 * time zone are not kept.
	 */
	protected void set(DateTime dateTime) {
		year = dateTime.getYear();
		month = dateTime.getMonthOfYear();
		day = dateTime.getDayOfMonth();
		hour = dateTime.getHourOfDay();
		minute = dateTime.getMinuteOfHour();
	}
}
