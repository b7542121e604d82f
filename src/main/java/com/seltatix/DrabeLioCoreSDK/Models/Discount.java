/*
 * A plain public-field value for a discount, with constructors that accept description and amount
 * in either order.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A discount applied to an order or basket.
 */
@Parcel
public class Discount {
    public String description;
    public double amount;

    public Discount() {
    }

    public Discount(String description, double amount) {
        this.description = description;
        this.amount = amount;
    }

    /**
     * Delegates with the arguments swapped, so both constructors end with identical fields.
     */
    public Discount(double amount, String description) {
        this(description, amount);
    }
}
