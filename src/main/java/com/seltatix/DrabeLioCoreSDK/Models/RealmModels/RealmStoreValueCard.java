package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Stored copy of a StoreValueCard: the account, its name, suffix and balance, with the time it was
 * stored (the cache lists the newest first). The card's number and PIN are not kept.
 */
public class RealmStoreValueCard extends RealmObject {
    private long accountId;
    private String cardName;
    private String suffix;
    private double balance;
    private Date createdAt;

    public RealmStoreValueCard() {
    }

    public RealmStoreValueCard(StoreValueCard card) {
        accountId = card.getAccountId();
        cardName = card.getCardName();
        suffix = card.getSuffix();
        balance = card.getBalance();
        createdAt = new Date();
    }

    public StoreValueCard storeValueCard() {
        StoreValueCard card = new StoreValueCard();
        card.setAccountId(accountId);
        card.setCardName(cardName);
        card.setSuffix(suffix);
        card.setBalance(balance);
        return card;
    }
}
