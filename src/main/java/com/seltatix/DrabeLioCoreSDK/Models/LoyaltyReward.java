/*
 * Describes one loyalty reward on a basket as private fields with plain getters and setters; the
 * nested CampaignType enum gives the type of the campaignType field.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A loyalty reward applied to a basket.
 */
@Parcel
public class LoyaltyReward {

    /**
     * The enum has a single constant, Other, so every non-null campaignType equals Other.
     */
    public enum CampaignType {
        Other
    }

    /**
     * A long id, whereas LoyaltyRedeemableReward uses an int redeemableId.
     */
    private long rewardId;
    private String name;
    private String description;
    private String imageUrl;
    private String reference;
    private String externalReference;
    /**
     * Null on a new instance until setCampaignType is called, so readers must allow for null.
     */
    private CampaignType campaignType;
    /**
     * quantityAvailable and quantityApplied are independent ints. No setter keeps applied at or
     * below available, so applied 3 with available 2 is accepted.
     */
    private int quantityAvailable;
    private int quantityApplied;
    /**
     * Held as text; no date parsing or expiry check is done here.
     */
    private String expirationDate;

    public long getRewardId() { return rewardId; }
    public void setRewardId(long rewardId) { this.rewardId = rewardId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
    public String getExternalReference() { return externalReference; }
    public void setExternalReference(String externalReference) { this.externalReference = externalReference; }
    public CampaignType getCampaignType() { return campaignType; }
    public void setCampaignType(CampaignType campaignType) { this.campaignType = campaignType; }
    public int getQuantityAvailable() { return quantityAvailable; }
    public void setQuantityAvailable(int quantityAvailable) { this.quantityAvailable = quantityAvailable; }
    public int getQuantityApplied() { return quantityApplied; }
    public void setQuantityApplied(int quantityApplied) { this.quantityApplied = quantityApplied; }
    public String getExpirationDate() { return expirationDate; }
    public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
}
