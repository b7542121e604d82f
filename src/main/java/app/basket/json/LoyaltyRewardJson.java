/*
 * Parses one loyalty reward from JSON and maps part of it into the SDK's LoyaltyReward model. Most
 * keys are required and abort parsing through rethrow when missing. externalreference, rewardid,
 * items, categories, availableonline and availableoffline are optional. Nine parsed fields reach
 * the model; membershipId, description, type, value, applied, items, categories and the two
 * availability flags stay on this object.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;

import java.util.ArrayList;
import java.util.List;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class LoyaltyRewardJson {
    public long membershipId;
    public String reference;
    public String externalReference;
    public String description;
    public String finePrint;
    public String imageUrl;
    public String label;
    public String type;
    public int value;
    public int quantityAvailable;
    public int quantityApplied;
    public String expirationDate;
    public long rewardId;
    public boolean applied;
    public List items;
    public List categories;
    public boolean availableOnline;
    public boolean availableOffline;

    public LoyaltyRewardJson(JSONObject jsonData) {
        try {
            this.membershipId = JsonUtils.getLongField(jsonData, "membershipid");
            this.reference = jsonData.getString("reference");
            // has only checks that the key exists; when it is missing, externalReference stays
            // null and reaches the model as null.
            if (jsonData.has("externalreference")) {
                this.externalReference = jsonData.getString("externalreference");
            }
            this.description = jsonData.getString("description");
            this.finePrint = jsonData.getString("fineprint");
            this.imageUrl = jsonData.getString("imageurl");
            this.label = jsonData.getString("label");
            this.type = jsonData.getString("type");
            this.value = jsonData.getInt("value");
            this.quantityAvailable = jsonData.getInt("quantityavailable");
            this.quantityApplied = jsonData.getInt("quantityapplied");
            this.expirationDate = jsonData.getString("expirationdate");
            // rewardId stays 0 when rewardid is missing or null.
            if (!jsonData.isNull("rewardid")) {
                this.rewardId = JsonUtils.getLongField(jsonData, "rewardid");
            }
            this.applied = jsonData.getBoolean("applied");

            // items and categories are always non-null lists. Each element is read with getInt, so
            // an entry that cannot be read as an int aborts parsing.
            items = new ArrayList<>();
            if(!jsonData.isNull("items")) {
                JSONArray itemsData = jsonData.getJSONArray("items");
                for (int i = 0; i < itemsData.length(); i++) {
                    items.add(itemsData.getInt(i));
                }
            }

            categories = new ArrayList<>();
            if(!jsonData.isNull("categories")) {
                JSONArray catData = jsonData.getJSONArray("categories");
                for (int i = 0; i < catData.length(); i++) {
                    categories.add(catData.getInt(i));
                }
            }

            // Both availability flags default to false when their keys are absent.
            if (jsonData.has("availableonline")) {
                this.availableOnline = jsonData.getBoolean("availableonline");
            }
            if (jsonData.has("availableoffline")) {
                this.availableOffline = jsonData.getBoolean("availableoffline");
            }

        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public LoyaltyReward toLoyaltyReward(){
        LoyaltyReward castInstance = new LoyaltyReward();
        castInstance.setRewardId(this.rewardId);
        castInstance.setName(this.label);
        // The model's description comes from fineprint, not from the description key, and its name
        // comes from label.
        castInstance.setDescription(this.finePrint);
        castInstance.setImageUrl(this.imageUrl);
        castInstance.setReference(this.reference);
        castInstance.setExternalReference(this.externalReference);
        // Every converted reward gets the Other campaign type, whatever the parsed type string
        // holds.
        castInstance.setCampaignType(LoyaltyReward.CampaignType.Other);
        castInstance.setQuantityAvailable(this.quantityAvailable);
        castInstance.setQuantityApplied(this.quantityApplied);
        castInstance.setExpirationDate(this.expirationDate);
        return castInstance;

    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
