package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A payment account saved under a billing scheme (a card or gift card on file).
 */
@Parcel
public class BillingAccount {
    public long accountId;
    public double balance;
    public String accountType;
    public String cardType;
    public String description;
    public String expiration;
    public String cardSuffix;
}
