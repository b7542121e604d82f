package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * The coupon applied to a basket.
 */
@Parcel
public class BasketCoupon {
    public String couponCode;
    public String description;
}
