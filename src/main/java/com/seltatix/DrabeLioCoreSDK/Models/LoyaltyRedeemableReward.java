/*
 * Holds one redeemable loyalty reward as seven private fields behind plain getters and setters,
 * with no checks on any value.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A loyalty reward that can be redeemed for points.
 */
@Parcel
public class LoyaltyRedeemableReward {
    /**
     * An int id, whereas LoyaltyReward uses a long rewardId.
     */
    private int redeemableId;
    /**
     * metaData and redeemableProperties are held as opaque strings; nothing here parses them.
     */
    private String metaData;
    private String redeemableProperties;
    private String name;
    /**
     * An int cost in points that is 0 until set; the setter does not reject negatives, and nothing
     * here compares the cost to a balance.
     */
    private int pointsRequiredToRedeem;
    private String description;
    /**
     * Stored exactly as given; no URL check is made.
     */
    private String redeemableImageUrl;

    public int getRedeemableId() { return redeemableId; }
    public void setRedeemableId(int redeemableId) { this.redeemableId = redeemableId; }
    public String getMetaData() { return metaData; }
    public void setMetaData(String metaData) { this.metaData = metaData; }
    public String getRedeemableProperties() { return redeemableProperties; }
    public void setRedeemableProperties(String redeemableProperties) { this.redeemableProperties = redeemableProperties; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getPointsRequiredToRedeem() { return pointsRequiredToRedeem; }
    public void setPointsRequiredToRedeem(int pointsRequiredToRedeem) { this.pointsRequiredToRedeem = pointsRequiredToRedeem; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getRedeemableImageUrl() { return redeemableImageUrl; }
    public void setRedeemableImageUrl(String redeemableImageUrl) { this.redeemableImageUrl = redeemableImageUrl; }
}
