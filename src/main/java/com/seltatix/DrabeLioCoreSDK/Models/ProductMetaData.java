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

    /** Two entries are equal when key and value are, so a list can be searched for a marker entry. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductMetaData)) return false;
        ProductMetaData that = (ProductMetaData) o;
        return java.util.Objects.equals(key, that.key) && java.util.Objects.equals(val, that.val);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, val);
    }
}
