package com.seltatix.DrabeLioCoreSDK.Models;

import org.joda.time.b_2;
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
	 * Fills every field from a new b_2, with manual fire off.
	 */
	public BasketTimeWanted() {
		isManualFire = false;
		set(new b_2());
	}

	public BasketTimeWanted(b_2 dateTime, boolean isManualFire) {
		this.isManualFire = isManualFire;
		set(dateTime);
	}

	public BasketTimeWanted(b_2 dateTime) {
		this(dateTime, false);
	}

	/**
	 * Stores the six values exactly as given, with no range check.
	 */
	public BasketTimeWanted(boolean isManualFire, int year, int month, int day, int hour, int minute) {
		this.isManualFire = isManualFire;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	protected void set(b_2 dateTime) {
		year = dateTime.o();
		month = dateTime.k();
		day = dateTime.h();
		hour = dateTime.i();
		minute = dateTime.j();
	}
}
