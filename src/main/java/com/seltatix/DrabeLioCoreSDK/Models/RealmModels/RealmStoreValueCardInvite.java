/*
 * Holds a store value card invite as a Realm object that Parceler can also parcel, and converts it
 * to and from the plain StoreValueCardInvite model. The public getters and setters go through the
 * realmGet$ and realmSet$ accessors, so a Realm proxy subclass can override those accessors to
 * work on managed data instead of the plain fields. Both constructors inject the proxy's object
 * context before they touch any field.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCardInvite;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w3_2;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Marked for Parceler, whose wrapper reads and writes this object through the public getters and
 * setters.
 */
@Parcel
public class RealmStoreValueCardInvite extends RealmObject implements w3_2 {

    private String invitationType;

    /**
     * The nested card is dereferenced by toStoreValueCardInvite, so it must be set before a
     * conversion.
     */
    private RealmStorePendingValueCard giftCard;

    private long invitationId;

    private Date invitationDate;

    private String status;

    private double amount;

    public String getInvitationType() {
        return realmGet$invitationType();
    }

    public void setInvitationType(String invitationType) {
        realmSet$invitationType(invitationType);
    }

    public RealmStorePendingValueCard getGiftCard() {
        return realmGet$giftCard();
    }

    public void setGiftCard(RealmStorePendingValueCard giftCard) {
        realmSet$giftCard(giftCard);
    }

    public long getInvitationId() {
        return realmGet$invitationId();
    }

    public void setInvitationId(long invitationId) {
        realmSet$invitationId(invitationId);
    }

    public Date getInvitationDate() {
        return realmGet$invitationDate();
    }

    public void setInvitationDate(Date invitationDate) {
        realmSet$invitationDate(invitationDate);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }

    /**
     * Copies each scalar field into a new plain model. The gift card is converted through its own
     * storeValueCard method rather than shared as a reference, so getGiftCard must not return null
     * here.
     */
    public StoreValueCardInvite toStoreValueCardInvite() {
        StoreValueCardInvite storeValueCardInvite = new StoreValueCardInvite();
        storeValueCardInvite.invitationId = getInvitationId();
        storeValueCardInvite.invitationType = getInvitationType();
        storeValueCardInvite.invitationDate = getInvitationDate();
        storeValueCardInvite.status = getStatus();
        storeValueCardInvite.amount = getAmount();
        storeValueCardInvite.giftCard = getGiftCard().storeValueCard();
        return storeValueCardInvite;
    }

    /**
     * The no-argument constructor, used by Realm and by the parcel reader. On a proxy instance it
     * injects the object context before any accessor is called.
     */
    public RealmStoreValueCardInvite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies a plain invite through the realmSet$ accessors. The nested card is stored as a new
     * RealmStorePendingValueCard built from giftInvite.giftCard, not as the plain card itself.
     */
    public RealmStoreValueCardInvite(StoreValueCardInvite giftInvite) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$invitationId(giftInvite.invitationId);
        realmSet$invitationType(giftInvite.invitationType);
        realmSet$invitationDate(giftInvite.invitationDate);
        realmSet$status(giftInvite.status);
        realmSet$amount(giftInvite.amount);
        realmSet$giftCard(new RealmStorePendingValueCard(giftInvite.giftCard));
    }

    /**
     * Plain field accessors. A Realm proxy subclass can override them so that the public getters
     * return managed data.
     */
    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public RealmStorePendingValueCard realmGet$giftCard() {
        return giftCard;
    }

    @Override
    public Date realmGet$invitationDate() {
        return invitationDate;
    }

    @Override
    public long realmGet$invitationId() {
        return invitationId;
    }

    @Override
    public String realmGet$invitationType() {
        return invitationType;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    /**
     * The setter counterparts write the plain fields directly. The public setters and the copying
     * constructor all go through them.
     */
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    public void realmSet$giftCard(RealmStorePendingValueCard giftCard) {
        this.giftCard = giftCard;
    }

    public void realmSet$invitationDate(Date invitationDate) {
        this.invitationDate = invitationDate;
    }

    public void realmSet$invitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public void realmSet$invitationType(String invitationType) {
        this.invitationType = invitationType;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }
}
