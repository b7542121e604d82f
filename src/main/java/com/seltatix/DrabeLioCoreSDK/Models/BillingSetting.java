package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * One name/value setting of a billing scheme.
 */
@Parcel
public class BillingSetting {
    public String name;
    public String value;

    public BillingSetting() {
    }

    public BillingSetting(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
