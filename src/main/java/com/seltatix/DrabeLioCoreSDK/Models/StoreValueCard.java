/*
 * Holds one gift card as a bean for Parceler: a saved account is known by a positive accountId, an
 * entered card by its number and PIN, and amount and tip hold what the card pays.
 * RealmStoreValueCard rebuilds a card through the empty constructor and setters, so only account,
 * name, suffix and balance come back from that cache.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A gift card: a saved account (accountId, suffix, balance) or one entered by number and PIN,
 * with the amount and tip it pays on a basket.
 */
@Parcel
public class StoreValueCard {
    private long accountId;
    private String cardName;
    private String suffix;
    private double balance;
    /**
     * RealmStoreValueCard does not keep this, so a card read back from that cache has a null
     * number and PIN.
     */
    private String cardNumber;
    private String cardPin;
    private double amount;
    private double tip;
    private boolean saveOnFile;
    private boolean selected;

    public StoreValueCard() {
    }

    /**
     * Copies all ten fields one by one; the strings are immutable, so the two cards then change
     * independently.
     */
    public StoreValueCard(StoreValueCard other) {
        accountId = other.accountId;
        cardName = other.cardName;
        suffix = other.suffix;
        balance = other.balance;
        cardNumber = other.cardNumber;
        cardPin = other.cardPin;
        amount = other.amount;
        tip = other.tip;
        saveOnFile = other.saveOnFile;
        selected = other.selected;
    }

    public long getAccountId() { return accountId; }
    public void setAccountId(long accountId) { this.accountId = accountId; }
    public String getCardName() { return cardName; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    public String getSuffix() { return suffix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getCardPin() { return cardPin; }
    public void setCardPin(String cardPin) { this.cardPin = cardPin; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public double getTip() { return tip; }
    public void setTip(double tip) { this.tip = tip; }
    public boolean getSaveOnFile() { return saveOnFile; }
    public void setSaveOnFile(boolean saveOnFile) { this.saveOnFile = saveOnFile; }
    public boolean isSelected() { return selected; }
    /** A card kept on the user's account (it has an account id), named by its design. */
    public boolean isSavedBillingAccount() { return accountId > 0; }
    public String getDesign() { return cardName; }
    /**
     * Returns null for a null number and the whole number when it has fewer than four characters;
     * for example "1234567890" gives "7890" and "123" gives "123".
     */
    public String lastFourDigits() { return cardNumber == null || cardNumber.length() < 4 ? cardNumber : cardNumber.substring(cardNumber.length() - 4); }
    public void setSelected(boolean selected) { this.selected = selected; }
}
