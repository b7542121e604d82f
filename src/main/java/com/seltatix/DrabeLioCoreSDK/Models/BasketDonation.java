/*
 * Holds one donation's description and amount in public fields. The empty constructor leaves them
 * null and 0.0.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A donation added to a basket.
 */
@Parcel
public class BasketDonation {
    public String description;
    public double amount;

    public BasketDonation() {
    }

    public BasketDonation(String description, double amount) {
        this.description = description;
        this.amount = amount;
    }
}
