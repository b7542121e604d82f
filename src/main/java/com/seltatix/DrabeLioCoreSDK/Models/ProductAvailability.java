package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * When a menu entry can be ordered: always, now, or between startDate and endDate.
 */
@Parcel
public class ProductAvailability {
    public boolean always;
    public String description;
    public String endDate;
    public boolean isDisabled;
    public boolean now;
    public String startDate;

    public ProductAvailability() {
    }

    public ProductAvailability(boolean always, String description, String endDate, boolean isDisabled, boolean now, String startDate) {
        this.always = always;
        this.description = description;
        this.endDate = endDate;
        this.isDisabled = isDisabled;
        this.now = now;
        this.startDate = startDate;
    }

}
