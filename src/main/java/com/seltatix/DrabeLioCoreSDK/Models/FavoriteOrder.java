package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * An order that the user saved under a name, with the store (vendor) it was placed at.
 */
@Parcel
public class FavoriteOrder {
    public long favoriteOrderId;
    public String name;
    public long vendorId;
    public String vendorName;
    public boolean disabled;
    public boolean online;
    public List<OrderProduct> orderProducts = new ArrayList<>();
    public Store store;
}
