package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A fee charged on an order; note is null for a fee without one.
 */
@Parcel
public class OrderFee {
    private String description;
    private String note;
    public double amount;

    public OrderFee() {
    }

    public OrderFee(String description, double amount) {
        this.description = description;
        this.amount = amount;
    }

    public OrderFee(String description, String note, double amount) {
        this(description, amount);
        this.note = note;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public double getAmount() {
        return amount;
    }
}
