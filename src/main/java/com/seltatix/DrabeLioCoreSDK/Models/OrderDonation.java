/*
 * A plain public-field value for a donation's description and amount; the empty constructor leaves
 * description null and amount 0.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A donation added to a placed order.
 */
@Parcel
public class OrderDonation {
    public String description;
    public double amount;

    public OrderDonation() {
    }

    public OrderDonation(String description, double amount) {
        this.description = description;
        this.amount = amount;
    }
}
