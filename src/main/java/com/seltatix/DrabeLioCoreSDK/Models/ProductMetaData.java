package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * One key/value entry of a menu item's metadata, such as "type" = "silverware".
 */
@Parcel
public class ProductMetaData {
    private String key;
    private String val;

    public ProductMetaData() {
    }

    public ProductMetaData(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return val;
    }

    public ProductMetaData copy() {
        return new ProductMetaData(key, val);
    }
}
