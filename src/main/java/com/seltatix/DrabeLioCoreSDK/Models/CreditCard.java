/*
 * Holds one payment card as private fields behind plain getters and setters, with no checks on any
 * value; isSavedCard is the only derived answer, and it reads accountId alone. The class doc
 * splits the fields into those of a newly entered card and those of a saved one, but nothing here
 * enforces that split, so both sets can be filled on the same instance.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A credit card used to pay for a basket: a new card with its number and billing address, or a
 * saved one (accountId, cardSuffix), with the amount and tip it pays.
 */
@Parcel
public class CreditCard {
    private String zip;
    private String lastName;
    private String cvv;
    /**
     * Amount this card pays, kept apart from tip; the setter checks neither sign nor rounding, so
     * a value such as 12.345 is stored as given.
     */
    private double amount;
    /**
     * Expiry month and year are ints that stay 0 until set, and they are stored independently of
     * the expiration string, so setting one never updates the other.
     */
    private int expirymonth;
    private String address2;
    private String city;
    private String address1;
    private String cardType;
    private String description;
    private String cardSuffix;
    /**
     * Stored and returned unchanged; nothing in this class reads it or ties it to cardnumber.
     */
    private String token;
    /**
     * Zero on a new instance, which makes isSavedCard false; any nonzero value, negative included,
     * makes it true, and setting 0 again turns the card back into an entered one.
     */
    private long accountId;
    private String firstName;
    private boolean saveOnFile;
    /**
     * Read through isDefault() and written through setDefault(), unlike the get/set pairs used by
     * most fields here.
     */
    private boolean isDefault;
    /**
     * False by default and changed only through setSelected; nothing links it to isDefault.
     */
    private boolean selected;
    private int expiryyear;
    /**
     * Tip is a separate double, and nothing in this class adds it to amount.
     */
    private double tip;
    /**
     * Free text kept next to the numeric expirymonth and expiryyear; no parsing connects them.
     */
    private String expiration;
    private String state;
    private String cardnumber;

    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getCvv() { return cvv; }
    public void setCvv(String cvv) { this.cvv = cvv; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public int getExpirymonth() { return expirymonth; }
    public void setExpirymonth(int expirymonth) { this.expirymonth = expirymonth; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCardSuffix() { return cardSuffix; }
    public void setCardSuffix(String cardSuffix) { this.cardSuffix = cardSuffix; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public long getAccountId() { return accountId; }
    public void setAccountId(long accountId) { this.accountId = accountId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    /**
     * A boolean read with a get prefix, unlike isDefault and isSelected.
     */
    public boolean getSaveOnFile() { return saveOnFile; }
    public void setSaveOnFile(boolean saveOnFile) { this.saveOnFile = saveOnFile; }
    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    public boolean isSelected() { return selected; }
    /** A card kept on the user's account (it has an account id), not one entered for this order. */
    public boolean isSavedCard() { return accountId != 0; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public int getExpiryyear() { return expiryyear; }
    public void setExpiryyear(int expiryyear) { this.expiryyear = expiryyear; }
    public double getTip() { return tip; }
    public void setTip(double tip) { this.tip = tip; }
    public String getExpiration() { return expiration; }
    public void setExpiration(String expiration) { this.expiration = expiration; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCardnumber() { return cardnumber; }
    public void setCardnumber(String cardnumber) { this.cardnumber = cardnumber; }
}
