/*
 * Reads a basket from a JSON response into public fields and builds the SDK Basket model from
 * them. The constructor takes required scalars with org.json getters, fills three optional numbers
 * with zero when their key is absent, and parses each nested array into its own JSON wrapper type
 * only when the key is present and not JSON null. toBasket converts each wrapper array into a
 * list, using an empty list when the array is null, and copies the scalars. toBasketKeepingState
 * calls toBasket with the store and favorite order of an earlier Basket and carries over three
 * more of its fields. Any parse failure leaves the constructor as the original exception through
 * rethrow.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BasketDonation;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.Discount;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.OrderFee;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.ArrayList;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Basket JSON data and its conversion to a {@link Basket}
 */
public class BasketResponse {
    public String basketId;
    /**
     * Compared with "asap" in toBasket to set isAsapOrder; any other value gives false.
     */
    public String timeMode;
    public String timeWanted;
    public String earliestReadyTime;
    public double subtotal;
    public double salesTax;
    public double total;
    public double tip;
    public double couponDiscount;
    public double discount;
    public long vendorId;
    public boolean vendorOnline;
    public String deliveryMode;
    public double suggestedTipAmount;
    public double suggestedTipPercentage;
    public double totalDonations;
    public double totalFees;
    /**
     * Each wrapper array below stays null when its JSON key is absent or holds JSON null, and
     * toBasket maps that null to an empty list.
     */
    public BasketProductJson[] products;
    public OrderFeeDto[] fees;
    public DonationData[] donations;
    public LoyaltyRewardJson[] appliedRewards;
    public DiscountData[] discounts;
    public CustomFieldJson[] customFields;
    public boolean allowsTip;
    /**
     * Read only by toBasket, which passes it to Basket.setDeliveryAddress when the JSON held a
     * delivery address.
     */
    private DeliveryAddress deliveryAddress;
    public String contactNumber;
    /**
     * Filled from the "customerhandoffcharge" key, not a key of its own name, and zero when that
     * key is absent.
     */
    public double deliveryFee;
    /**
     * Filled from "leadtimeestimateminutes" and zero when that key is absent, so a zero cannot be
     * told apart from a missing key.
     */
    public double leadEstimateTimeInMins;
    public BasketCouponJson coupon;

    public BasketResponse(JSONObject responseJson) {
        try {
            this.basketId = responseJson.getString("id");
            this.timeMode = responseJson.getString("timemode");
            this.timeWanted = responseJson.getString("timewanted");
            this.earliestReadyTime = responseJson.getString("earliestreadytime");
            this.subtotal = responseJson.getDouble("subtotal");
            this.salesTax = responseJson.getDouble("salestax");
            this.total = responseJson.getDouble("total");
            this.tip = responseJson.getDouble("tip");
            this.couponDiscount = responseJson.getDouble("coupondiscount");
            this.discount = responseJson.getDouble("discount");
            this.vendorId = JsonUtils.getLongField(responseJson, "vendorid");
            this.vendorOnline = responseJson.getBoolean("vendoronline");
            this.deliveryMode = responseJson.getString("deliverymode");
            this.suggestedTipAmount = responseJson.getDouble("suggestedtipamount");
            this.suggestedTipPercentage = responseJson.getDouble("suggestedtippercentage");
            this.totalDonations = responseJson.getDouble("totaldonations");
            this.totalFees = responseJson.getDouble("totalfees");

            // has is used here rather than isNull, so an explicit JSON null under this key still
            // reaches getDouble, which throws.
            if (responseJson.has("customerhandoffcharge")) {
                this.deliveryFee = responseJson.getDouble("customerhandoffcharge");
            } else {
                this.deliveryFee = 0;
            }

            if (responseJson.has("leadtimeestimateminutes")) {
                this.leadEstimateTimeInMins = responseJson.getDouble("leadtimeestimateminutes");
            } else {
                this.leadEstimateTimeInMins = 0;
            }

            if (responseJson.has("discount")) {
                this.discount = responseJson.getDouble("discount");
            } else {
                this.discount = 0;
            }

            // isNull covers a missing key as well as JSON null, so either case skips the array and
            // leaves products null.
            if (!responseJson.isNull("products")) {
                JSONArray productsArray = responseJson.getJSONArray("products");
                this.products = new BasketProductJson[productsArray.length()];

                for (int ii = 0; ii < productsArray.length(); ii++)
                    this.products[ii] = new BasketProductJson(productsArray.getJSONObject(ii));
            }

            if (!responseJson.isNull("fees")) {
                JSONArray feesArray = responseJson.getJSONArray("fees");
                this.fees = new OrderFeeDto[feesArray.length()];
                for (int ii = 0; ii < feesArray.length(); ii++)
                    this.fees[ii] = new OrderFeeDto(feesArray.getJSONObject(ii));
            }

            if (!responseJson.isNull("donations")) {
                JSONArray donationsArray = responseJson.getJSONArray("donations");
                this.donations = new DonationData[donationsArray.length()];
                for (int ii = 0; ii < donationsArray.length(); ii++)
                    this.donations[ii] = new DonationData(donationsArray.getJSONObject(ii));
            }

            if (!responseJson.isNull("appliedrewards")) {
                JSONArray appliedRewardsArray = responseJson.getJSONArray("appliedrewards");
                this.appliedRewards = new LoyaltyRewardJson[appliedRewardsArray.length()];
                for (int ii = 0; ii < appliedRewardsArray.length(); ii++)
                    this.appliedRewards[ii] = new LoyaltyRewardJson(appliedRewardsArray.getJSONObject(ii));
            }

            if (!responseJson.isNull("discounts")) {
                JSONArray discountsArray = responseJson.getJSONArray("discounts");
                this.discounts = new DiscountData[discountsArray.length()];
                for (int ii = 0; ii < discountsArray.length(); ii++)
                    this.discounts[ii] = new DiscountData(discountsArray.getJSONObject(ii));
            }

            if (!responseJson.isNull("customfields")) {
                JSONArray customFieldsArray = responseJson.getJSONArray("customfields");
                this.customFields = new CustomFieldJson[customFieldsArray.length()];
                for (int ii = 0; ii < customFieldsArray.length(); ii++)
                    this.customFields[ii] = new CustomFieldJson(customFieldsArray.getJSONObject(ii));
            }

            // When the key is absent, allowsTip keeps the Java default of false.
            if (responseJson.has("allowstip"))
                this.allowsTip = responseJson.getBoolean("allowstip");

            if (!responseJson.isNull("deliveryaddress"))
                this.deliveryAddress = new DeliveryAddress(responseJson.getJSONObject("deliveryaddress"));

            // contactNumber stays null when the key is missing or holds JSON null.
            if (!responseJson.isNull("contactnumber")) {
                this.contactNumber = responseJson.getString("contactnumber");
            }

            // coupon stays null when the key is missing or holds JSON null, and toBasket then
            // leaves Basket.coupon unset.
            if (responseJson.has("coupon") && !responseJson.isNull("coupon")) {
                this.coupon = new BasketCouponJson(responseJson.getJSONObject("coupon"));
            }
        }
      catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public String getBasketId() {
        return this.basketId;
    }

    /**
     * Rebuilds the basket from this response while reusing the earlier basket's store and favorite
     * order, then copies its initial favorite products, initial favorite order and donation, which
     * this response does not supply. previousBasket must not be null, because its fields are read
     * on the first line.
     */
    public Basket toBasketKeepingState(Basket previousBasket) {
        Basket result = this.toBasket(previousBasket.store, previousBasket.favoriteOrder);
        result.initialFavoriteProducts = previousBasket.initialFavoriteProducts;
        result.initialFavoriteOrder = previousBasket.initialFavoriteOrder;
        result.donation = previousBasket.donation;
        return result;
    }

    /**
     * store and favoriteOrder are not part of the JSON and are attached as given. Each of the six
     * list fields gets a new list, empty when the matching array was absent, so callers can
     * iterate them without a null check; each list keeps the order of its JSON array.
     */
    public Basket toBasket(Store store, FavoriteOrder favoriteOrder) {
        Basket result = new Basket();
        result.basketId = this.basketId;
        result.vendorId = this.vendorId;
        result.store = store;
        result.favoriteOrder = favoriteOrder;

        if (coupon != null) {
            result.coupon = coupon.toBasketCoupon();
        }

        ArrayList<BasketDonation> basketDonations = new ArrayList<>();
        // An empty donations array gives the same empty list as a null one.
        if (this.donations != null && this.donations.length > 0) {
            for (DonationData donation : this.donations) {
                basketDonations.add(donation.toBasketDonation());
            }
        }

        // Parsed donations go into oloDonations; Basket.donation is not set here and is only
        // carried over by toBasketKeepingState.
        result.oloDonations = basketDonations;

        ArrayList<BasketProduct> productList = new ArrayList<>();
        if (this.products != null) {
            for (BasketProductJson product : this.products) {
                productList.add(product.toBasketProduct());
            }
        }

        result.products = productList;

        ArrayList<com.seltatix.DrabeLioCoreSDK.Models.OrderFee> orderFeeList = new ArrayList<>();
        if (this.fees != null) {
            for (OrderFeeDto fee : this.fees) {
                // A fee with a note uses the three-argument OrderFee constructor and one without
                // uses the two-argument one, the same choice OrderFeeDto.toOrderFee makes.
                if (fee.getNote() != null) {
                    orderFeeList.add(new OrderFee(fee.getDescription(), fee.getNote(), fee.getAmount()));
                } else {
                    orderFeeList.add(new OrderFee(fee.getDescription(), fee.getAmount()));
                }
            }
        }

        result.fees = orderFeeList;

        ArrayList<LoyaltyReward> appliedRewards = new ArrayList<>();
        if (this.appliedRewards != null) {
            for (LoyaltyRewardJson appliedReward : this.appliedRewards) {
                appliedRewards.add(appliedReward.toLoyaltyReward());
            }
        }

        result.appliedRewards = appliedRewards;

        ArrayList<BasketCustomField> customFieldsList = new ArrayList<>();
        if (this.customFields != null) {
            for (CustomFieldJson customField : this.customFields) {
                customFieldsList.add(customField.toBasketCustomField());
            }
        }

        result.customFields = customFieldsList;

        ArrayList<Discount> appliedDiscounts = new ArrayList<>();
        if (this.discounts != null) {
            for (DiscountData appliedDiscount : this.discounts) {
                appliedDiscounts.add(appliedDiscount.toDiscount());
            }
        }

        result.appliedDiscounts = appliedDiscounts;

        result.suggestedTipAmount = this.suggestedTipAmount;
        result.suggestedTipPercentage = this.suggestedTipPercentage;
        result.totalDonations = this.totalDonations;
        result.totalFees = this.totalFees;
        // The comparison is exact: "asap" gives true, while "ASAP" or any other mode string gives
        // false.
        result.isAsapOrder = "asap".equals(this.timeMode);
        result.timeWanted = this.timeWanted;
        result.earliestReadyTime = this.earliestReadyTime;
        result.subtotal = this.subtotal;
        result.salesTax = this.salesTax;
        result.total = this.total;
        result.tip = this.tip;
        result.couponDiscount = this.couponDiscount;
        // These three come from values the constructor set to zero when their keys were missing.
        result.discount = discount;
        result.deliveryFee = deliveryFee;
        result.leadEstimateTimeInMins = leadEstimateTimeInMins;
        result.deliveryMode = this.deliveryMode;
        result.vendorOnline = this.vendorOnline;
        result.allowsTip = this.allowsTip;

        // Skipped when the JSON had no delivery address, so the Basket keeps whatever it holds by
        // default.
        if (deliveryAddress != null)
            result.setDeliveryAddress(this.deliveryAddress);

        result.contactNumber = this.contactNumber;

        return result;
    }

    // Lets a checked exception pass through a constructor that doesn't declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
