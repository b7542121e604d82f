/*
 * Describes one store to the location layer through Store2 (name, address, coordinates, id) and
 * otherwise carries plain fields behind getters and setters. Hours per kind of service live in
 * storeScheduleMap, keyed by a service string: getStoreSchedule reads it, addStoreSchedule adds to
 * it, applySecondaryStore swaps it for another store's map, and isStoreScheduleAvailable says
 * whether it has anything. milesToLocation turns Android's distance in meters into miles. Labels
 * and schedules are kept as the maps callers pass in, not as copies.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.location.Location;

import java.util.HashMap;
import java.util.List;

import app.location.Store2;

import org.parceler.Parcel;

/**
 * A restaurant: where it is, which services it offers, its labels and its schedules by kind of
 * service. Its Store2 id is the store number, the reference that profiles and waitlists use.
 */
@Parcel
public class Store implements Store2 {
    /**
     * International mile in meters; milesToLocation divides by it, so 1609.344 m gives exactly
     * 1.0.
     */
    private static final double METERS_PER_MILE = 1609.344;

    /**
     * Kept apart from storeNumber; neither this nor storeOrderId is the value getId returns.
     */
    private long storeId;
    private long storeOrderId;
    private String name;
    private String storeName;
    private String slug;
    private String crossStreet;
    private String customerFacingMessage;
    /**
     * Store2's getAddress hands out this same object.
     */
    private Address address;
    /**
     * Degrees, the unit Location.distanceBetween takes in milesToLocation; these are also the
     * coordinates Store2 exposes.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String storeNumber;
    private boolean supportsTips;
    private boolean supportsGooglePay;
    private int suggestedTipPercentage;
    private boolean supportsDispatch;
    private boolean supportsElvetro;
    private boolean supportDriveThru;
    private boolean supportsDineIn;
    private boolean supportsDelivery;
    private boolean supportsPickup;
    private boolean supportsOrderAhead;
    private boolean supportsSpecialInstructions;
    private boolean advanceOnly;
    private int advanceOrderDays;
    /**
     * available and currentlyOpen are flags set from outside; neither is worked out from
     * storeScheduleMap here.
     */
    private boolean available;
    private String availabilityMessage;
    /**
     * May be null; getLabel checks for that before looking up a key, and setLabels keeps the
     * caller's map itself.
     */
    private HashMap<String, String> labels;
    /**
     * Raw List with no element type, so callers must cast what they take out.
     */
    private List attributes;
    private boolean recentlyOrdered;
    private int utcOffset;
    private double minimumDeliveryOrder;
    private String drabeLioExtraRaw;
    private String mobileUrl;
    private String cateringUrl;
    private boolean acceptsOrdersBeforeOpening;
    private boolean acceptsOrdersUntilClosing;
    private boolean currentlyOpen;
    private boolean favorite;
    /**
     * Starts empty so that addStoreSchedule works on a new store; setStoreScheduleMap or
     * applySecondaryStore may later replace it, even with null.
     */
    private HashMap<String, StoreSchedule> storeScheduleMap = new HashMap<>();
    /**
     * Unlike storeScheduleMap, this has no starting list and stays null until set.
     */
    private List<Disclaimer> disclaimers;

    public long getStoreId() { return storeId; }
    public void setStoreId(long storeId) { this.storeId = storeId; }
    public long getStoreOrderId() { return storeOrderId; }
    public void setStoreOrderId(long storeOrderId) { this.storeOrderId = storeOrderId; }
    /**
     * Store2's name is this name field; storeName is a separate value the interface does not
     * expose.
     */
    @Override
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getSlug() { return slug; }
    public void setSlug(String slug) { this.slug = slug; }
    public String getCrossStreet() { return crossStreet; }
    public void setCrossStreet(String crossStreet) { this.crossStreet = crossStreet; }
    public String getCustomerFacingMessage() { return customerFacingMessage; }
    public void setCustomerFacingMessage(String customerFacingMessage) { this.customerFacingMessage = customerFacingMessage; }
    @Override
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
    @Override
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    @Override
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getStoreNumber() { return storeNumber; }
    public void setStoreNumber(String storeNumber) { this.storeNumber = storeNumber; }
    public boolean isSupportsTips() { return supportsTips; }
    public void setSupportsTips(boolean supportsTips) { this.supportsTips = supportsTips; }
    public boolean isSupportsGooglePay() { return supportsGooglePay; }
    public void setSupportsGooglePay(boolean supportsGooglePay) { this.supportsGooglePay = supportsGooglePay; }
    public int getSuggestedTipPercentage() { return suggestedTipPercentage; }
    public void setSuggestedTipPercentage(int suggestedTipPercentage) { this.suggestedTipPercentage = suggestedTipPercentage; }
    public boolean isSupportsDispatch() { return supportsDispatch; }
    public void setSupportsDispatch(boolean supportsDispatch) { this.supportsDispatch = supportsDispatch; }
    public boolean isSupportsElvetro() { return supportsElvetro; }
    public void setSupportsElvetro(boolean supportsElvetro) { this.supportsElvetro = supportsElvetro; }
    public boolean isSupportDriveThru() { return supportDriveThru; }
    public void setSupportDriveThru(boolean supportDriveThru) { this.supportDriveThru = supportDriveThru; }
    public boolean isSupportsDineIn() { return supportsDineIn; }
    public void setSupportsDineIn(boolean supportsDineIn) { this.supportsDineIn = supportsDineIn; }
    public boolean isSupportsDelivery() { return supportsDelivery; }
    public void setSupportsDelivery(boolean supportsDelivery) { this.supportsDelivery = supportsDelivery; }
    public boolean isSupportsPickup() { return supportsPickup; }
    public void setSupportsPickup(boolean supportsPickup) { this.supportsPickup = supportsPickup; }
    public boolean isSupportsOrderAhead() { return supportsOrderAhead; }
    public void setSupportsOrderAhead(boolean supportsOrderAhead) { this.supportsOrderAhead = supportsOrderAhead; }
    public boolean isSupportsSpecialInstructions() { return supportsSpecialInstructions; }
    public void setSupportsSpecialInstructions(boolean supportsSpecialInstructions) { this.supportsSpecialInstructions = supportsSpecialInstructions; }
    public boolean isAdvanceOnly() { return advanceOnly; }
    public void setAdvanceOnly(boolean advanceOnly) { this.advanceOnly = advanceOnly; }
    public int getAdvanceOrderDays() { return advanceOrderDays; }
    public void setAdvanceOrderDays(int advanceOrderDays) { this.advanceOrderDays = advanceOrderDays; }
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public String getAvailabilityMessage() { return availabilityMessage; }
    public void setAvailabilityMessage(String availabilityMessage) { this.availabilityMessage = availabilityMessage; }
    public HashMap<String, String> getLabels() { return labels; }
    public void setLabels(HashMap<String, String> labels) { this.labels = labels; }
    public List getAttributes() { return attributes; }
    public void setAttributes(List attributes) { this.attributes = attributes; }
    public boolean isRecentlyOrdered() { return recentlyOrdered; }
    public void setRecentlyOrdered(boolean recentlyOrdered) { this.recentlyOrdered = recentlyOrdered; }
    public int getUtcOffset() { return utcOffset; }
    public void setUtcOffset(int utcOffset) { this.utcOffset = utcOffset; }
    public double getMinimumDeliveryOrder() { return minimumDeliveryOrder; }
    public void setMinimumDeliveryOrder(double minimumDeliveryOrder) { this.minimumDeliveryOrder = minimumDeliveryOrder; }
    public String getDrabeLioExtraRaw() { return drabeLioExtraRaw; }
    public void setDrabeLioExtraRaw(String drabeLioExtraRaw) { this.drabeLioExtraRaw = drabeLioExtraRaw; }
    public String getMobileUrl() { return mobileUrl; }
    public void setMobileUrl(String mobileUrl) { this.mobileUrl = mobileUrl; }
    public String getCateringUrl() { return cateringUrl; }
    public void setCateringUrl(String cateringUrl) { this.cateringUrl = cateringUrl; }
    public boolean isAcceptsOrdersBeforeOpening() { return acceptsOrdersBeforeOpening; }
    public void setAcceptsOrdersBeforeOpening(boolean acceptsOrdersBeforeOpening) { this.acceptsOrdersBeforeOpening = acceptsOrdersBeforeOpening; }
    public boolean isAcceptsOrdersUntilClosing() { return acceptsOrdersUntilClosing; }
    public void setAcceptsOrdersUntilClosing(boolean acceptsOrdersUntilClosing) { this.acceptsOrdersUntilClosing = acceptsOrdersUntilClosing; }
    public boolean isCurrentlyOpen() { return currentlyOpen; }
    public void setCurrentlyOpen(boolean currentlyOpen) { this.currentlyOpen = currentlyOpen; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    /**
     * Returns the live map, so changes made through it show up in getStoreSchedule.
     */
    public HashMap<String, StoreSchedule> getStoreScheduleMap() { return storeScheduleMap; }
    public void setStoreScheduleMap(HashMap<String, StoreSchedule> storeScheduleMap) { this.storeScheduleMap = storeScheduleMap; }
    public List<Disclaimer> getDisclaimers() { return disclaimers; }
    public void setDisclaimers(List<Disclaimer> disclaimers) { this.disclaimers = disclaimers; }

    /**
     * Null while storeNumber has not been set.
     */
    @Override
    public String getId() {
        return storeNumber;
    }

    /** The label the store sets under key, or null. */
    public String getLabel(String key) {
        return labels == null ? null : labels.get(key);
    }

    /** The store's hours for a kind of service (such as "business" or a handoff mode), or null. */
    public StoreSchedule getStoreSchedule(String type) {
        // A null map and a missing type both give null; isStoreScheduleAvailable tells whether the
        // map holds anything.
        return storeScheduleMap == null ? null : storeScheduleMap.get(type);
    }

    /** Keeps the schedule as the store's hours for the kind of service type. */
    public void addStoreSchedule(String type, StoreSchedule schedule) {
        // Writes straight into the map, so a map must be set; a second call with the same type
        // replaces the earlier schedule.
        storeScheduleMap.put(type, schedule);
    }

    /** Takes the schedules that a second source of store data holds for this store. */
    public void applySecondaryStore(Store secondary) {
        // A null secondary leaves the current schedules in place. Otherwise both stores share one
        // map object, so later additions through either show in both, and a null map there becomes
        // null here.
        if (secondary != null) {
            storeScheduleMap = secondary.storeScheduleMap;
        }
    }

    /**
     * False for both a null and an empty map, which makes it the check to run before relying on
     * schedules.
     */
    public boolean isStoreScheduleAvailable() {
        return storeScheduleMap != null && !storeScheduleMap.isEmpty();
    }

    /** The straight-line distance from the location to the store, in miles. */
    public double milesToLocation(Location location) {
        // distanceBetween puts the distance in meters in the first slot; one slot is enough
        // because the bearings it can also return are not needed.
        float[] meters = new float[1];
        // The location must not be null; it is the start point and the store's own coordinates are
        // the end.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, meters);
        // The float meters are widened to double before dividing; for example 3218.688 m becomes
        // 2.0 miles.
        return meters[0] / METERS_PER_MILE;
    }

}
