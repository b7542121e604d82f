package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.List;

import app.location.DeliveryAddress;
import delivery.DeliveryMode2;

import org.parceler.Parcel;

/**
 * The order being built at a store: its products, charges, time wanted and handoff mode, as the
 * ordering API last returned it, plus the choices the app keeps across updates (tip percentage,
 * whether a handoff mode was chosen, the favorite it started from).
 */
@Parcel
public class Basket {
    public String basketId;
    public long vendorId;
    public Store store;
    public FavoriteOrder favoriteOrder;
    public FavoriteOrder initialFavoriteOrder;
    public List<BasketProduct> initialFavoriteProducts;
    public BasketDonation donation;
    public BasketCoupon coupon;
    public List<BasketDonation> oloDonations = new ArrayList<>();
    public List<BasketProduct> products = new ArrayList<>();
    public List<OrderFee> fees = new ArrayList<>();
    public List<LoyaltyReward> appliedRewards = new ArrayList<>();
    public List<BasketCustomField> customFields = new ArrayList<>();
    public List<Discount> appliedDiscounts = new ArrayList<>();
    public double suggestedTipAmount;
    public double suggestedTipPercentage;
    public double totalDonations;
    public double totalFees;
    public boolean isAsapOrder;
    public String timeWanted;
    public String earliestReadyTime;
    public double subtotal;
    public double salesTax;
    public double total;
    public double tip;
    public double tipPercentage;
    public double couponDiscount;
    public double discount;
    public double deliveryFee;
    public double leadEstimateTimeInMins;
    public String deliveryMode;
    public boolean isDeliveryModeSelected;
    public boolean vendorOnline;
    public boolean allowsTip;
    public String contactNumber;
    public ParcelDeliveryAddress deliveryAddress;
    public BasketValidationResult lastValidationResult;

    /** The handoff mode named by deliveryMode. */
    public DeliveryMode2 getDeliveryMode() {
        return DeliveryMode2.fromString(deliveryMode);
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress == null ? null : new ParcelDeliveryAddress(deliveryAddress);
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    /** The tip for a percentage of the subtotal, rounded to the cent. */
    public double calculateTip(double percentage) {
        return Math.round(subtotal * percentage) / 100.0;
    }
}
