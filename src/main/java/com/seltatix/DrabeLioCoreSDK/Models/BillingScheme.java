package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A way to pay that a store accepts (credit card, gift card, pay in store...), with the accounts
 * saved under it.
 */
@Parcel
public class BillingScheme {
    public long billingSchemeId;
    public String name;
    public String type;
    public boolean supportsfulladdressverification;
    public boolean supportsSaveOnFile;
    public boolean supportsTokens;
    public boolean supportsOloPay;
    public BillingAccount[] accounts;
    public BillingSetting[] billingSetting;
}
