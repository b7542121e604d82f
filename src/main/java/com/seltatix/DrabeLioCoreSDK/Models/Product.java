/*
 * Models a menu product: identity, names, text, cost, calories, images, labels, quantity limits,
 * hours and modifier categories. Instances come from the JSON constructor, the field constructor,
 * copy, or Product$$Parcelable, which reads and writes the private fields by name. Quantity limits
 * use UNDEFINED (-1) to mean not set, which the has* methods test, and the raw maps and lists are
 * turned into view objects on request by getImages, getProductDefaults and
 * getUnavailableHandoffModes. Equality and hash code depend only on productId.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.collections.CollectionUtils;
import delivery.DeliveryMode2;
import app.location.Product2;
import app.location.TextValue;
import logging.Logger;
import drabelio.app.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Product implements Product2 {

    /**
     * Marker for an unset quantity limit; every limit field starts at it, and the has* methods
     * report true for any other value, including 0.
     */
    static public final int UNDEFINED = -1;

    private boolean isUpsell;
    private long productId;
    /**
     * Image URLs keyed by image type; copyImagesHashWithBaseURL writes into this map, so it must
     * be non-null before that call.
     */
    public Map<String, String> imagesHash;
    /**
     * Each outer key maps to its own map of label strings; an inner map may be null after
     * unparcelling.
     */
    public Map<String, Map<String, String>> menuLabelsHash;
    /**
     * Raw mode strings, matched against DeliveryMode2.val by isHidden and converted by
     * getUnavailableHandoffModes.
     */
    public List<String> unavailableHandoffModes;
    /**
     * Key and value entries; keys of the form default-A-B feed getProductDefaults.
     */
    public List<ProductMetaData> metaDataList;
    private String name;
    private String imageUrl;
    private String description;
    private String shortDescription;
    private String slug;
    private String baseCalories;
    private String maxCalories;
    public String caloriesSeparator;
    private String source;
    private double cost;
    public ProductModifierCategory[] modifierCategories;
    public boolean featured;
    public String featuredMessage;
    public ProductAvailability availability;
    private long chainProductId;

    /**
     * Limits stay UNDEFINED unless a setter, copy or unparcelling assigns them; the JSON
     * constructor never does.
     */
    private int maximumQuantity = UNDEFINED;
    private int minimumQuantity = UNDEFINED;
    private int maximumBasketQuantity = UNDEFINED;
    private int minimumBasketQuantity = UNDEFINED;
    private int quantityIncrement = UNDEFINED;

    public int startHour;
    public int endHour;

    public String customData;

    public Product() {

    }

    // Only the "mobile-app" image type is exposed
    private List<Object> getParsedImageTypes(Map<String, String> hash) {
        // Returns an empty list for a null map; since map keys are unique, the list holds at most
        // one TextValue, and none when the mobile-app URL is null.
        List<Object> items = new ArrayList<>();
        if (hash != null) {
            Set<String> imageTypes = hash.keySet();
            for (String item : imageTypes) {
                String url = hash.get(item);
                if (item.equals("mobile-app") && url != null) {
                    items.add(new TextValue(url));
                }
            }
        }
        return items;
    }

    /**
     * Builds a new Product carrying over every field. Collections and categories are passed
     * through CollectionUtils helpers, with ProductMetaData::copy and
     * ProductModifierCategory::copy as element copiers, while availability is assigned directly,
     * so both products refer to the same ProductAvailability object.
     */
    public Product copy() {
        Product newProduct = new Product();
        newProduct.productId = productId;
        newProduct.chainProductId = chainProductId;
        newProduct.name = name;
        newProduct.description = description;
        newProduct.shortDescription = shortDescription;
        newProduct.cost = cost;
        newProduct.baseCalories = baseCalories;
        newProduct.maxCalories = maxCalories;
        newProduct.caloriesSeparator = caloriesSeparator;
        newProduct.startHour = startHour;
        newProduct.endHour = endHour;
        newProduct.imageUrl = imageUrl;
        newProduct.featured = featured;
        newProduct.featuredMessage = featuredMessage;
        List categoryCopies = CollectionUtils.copyArray(modifierCategories, ProductModifierCategory::copy);
        // A null result from copyArray stays null instead of becoming an empty array.
        newProduct.modifierCategories = categoryCopies == null ? null
                : (ProductModifierCategory[]) categoryCopies.toArray(new ProductModifierCategory[0]);
        newProduct.imagesHash = CollectionUtils.copyMap(imagesHash);
        newProduct.menuLabelsHash = CollectionUtils.copyMapWith(menuLabelsHash, key -> key, CollectionUtils::copyMap);
        newProduct.metaDataList = CollectionUtils.copyListWith(metaDataList, ProductMetaData::copy);
        newProduct.unavailableHandoffModes = CollectionUtils.copyList(unavailableHandoffModes);
        newProduct.availability = availability;
        newProduct.maximumQuantity = maximumQuantity;
        newProduct.minimumQuantity = minimumQuantity;
        newProduct.maximumBasketQuantity = maximumBasketQuantity;
        newProduct.minimumBasketQuantity = minimumBasketQuantity;
        newProduct.quantityIncrement = quantityIncrement;
        newProduct.source = source;
        newProduct.slug = slug;
        newProduct.customData = customData;
        newProduct.isUpsell = isUpsell;
        return newProduct;
    }

    /**
     * Prefixes each URL in hash with baseUrl and stores it under the same key; for example, base
     * "img/" and value "a.png" give "img/a.png", with no separator added. Keys already present are
     * overwritten and others are kept; imagesHash must be non-null.
     */
    public void copyImagesHashWithBaseURL(String baseUrl, Map<String, String> hash) {
        Set<String> imageTypes = hash.keySet();
        for (String item : imageTypes) {
            this.imagesHash.put(item, baseUrl + hash.get(item));
        }
    }

    /**
     * Copies each inner label map into a fresh HashMap, so later changes to the source inner maps
     * don't reach this product. Needs menuLabelsHash non-null and every inner map in hash
     * non-null; existing outer keys are replaced.
     */
    public void copyMenuLabels(Map<String, Map<String, String>> hash) {
        Set<String> keys = hash.keySet();
        for (String key : keys) {
            Map<String, String> labels = new HashMap<>();
            Map<String, String> origin = hash.get(key);
            Set<String> nameKeys = origin.keySet();
            for (String nameKey : nameKeys) {
                labels.put(nameKey, origin.get(nameKey));
            }
            this.menuLabelsHash.put(key, labels);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Two products are equal whenever their productId matches, whatever their other fields
        // hold.
        if (other instanceof Product) {
            Product product = (Product) other;
            if (productId == product.productId) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, the same result as
        // Long.hashCode; for example, id 5 gives 5. This keeps hashCode consistent with equals.
        return (int) (productId ^ (productId >>> 32));
    }

    public String getBaseCalories() {
        return baseCalories;
    }

    public String getCalories() {
        // Combines base, max and separator through TextFormatter; any of them may be null when the
        // JSON left it out.
        return TextFormatter.formatCalories(
                baseCalories,
                maxCalories,
                caloriesSeparator
        );
    }

    public long getChainProductId() {
        return chainProductId;
    }

    @Override
    public double getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public List<Object> getImages() {
        return getParsedImageTypes(imagesHash);
    }

    public String getMaxCalories() {
        return maxCalories;
    }

    public int getMaximumBasketQuantity() {
        return maximumBasketQuantity;
    }

    public int getMaximumQuantity() {
        return maximumQuantity;
    }

    public List<Object> getMenuLabels() {
        List<Object> labels = new ArrayList<>();
        Set<String> keys = menuLabelsHash.keySet();
        for (String key : keys) {
            labels.add(new Object() {});
        }
        return labels;
    }

    public int getMinimumBasketQuantity() {
        return minimumBasketQuantity;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Scans the metadata for keys that split on '-' into exactly three pieces with "default"
     * first. For key "default-12-34" and value "2" it adds ProductModifierDefault("34", "12", 2);
     * a key with a fourth piece is skipped, and a value that isn't an integer is logged and
     * skipped.
     */
    public List<ProductModifierDefault> getProductDefaults() {
        List results = new ArrayList();
        if (metaDataList != null) {
            for (ProductMetaData productMetaData : metaDataList) {
                String[] pieces = productMetaData.getKey().split("-");
                if ((pieces.length == 3) && (pieces[0].equals("default"))) {
                    try {
                        results.add(new ProductModifierDefault(pieces[2], pieces[1], Integer.parseInt(productMetaData.getValue())));
                    } catch (NumberFormatException nfe) {
                        Logger.logException(nfe);
                    }
                }
            }
        }
        return results;
    }

    public String getProductGroupName() {
        // Both name getters format the stored name on each call; the raw value comes from getName.
        return TextFormatter.formatGroupName(name);
    }

    @Override
    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return TextFormatter.formatName(name);
    }

    public int getQuantityIncrement() {
        return quantityIncrement;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSlug() {
        return slug;
    }

    public String getSource() {
        return source;
    }

    public List<DeliveryMode2> getUnavailableHandoffModes() {
        // Returns an empty list, never null, when no modes are stored; each string is mapped
        // through DeliveryMode2.fromValue in list order.
        List<DeliveryMode2> modes = new ArrayList<>();
        if (unavailableHandoffModes == null) {
            return modes;
        }
        for (String mode : unavailableHandoffModes) {
            modes.add(DeliveryMode2.fromValue(mode));
        }
        return modes;
    }

    public boolean hasMaximumBasketQuantity() {
        // Any value but -1 counts as set, so 0 is a real limit.
        return maximumBasketQuantity != UNDEFINED;
    }

    public boolean hasMaximumQuantity() {
        return maximumQuantity != UNDEFINED;
    }

    public boolean hasMinimumBasketQuantity() {
        return minimumBasketQuantity != UNDEFINED;
    }

    public boolean hasMinimumQuantity() {
        return minimumQuantity != UNDEFINED;
    }

    public boolean hasQuantityIncrement() {
        return quantityIncrement != UNDEFINED;
    }

    public boolean isHidden(DeliveryMode2 mode) {
        // A null list hides the product in no mode; otherwise the mode's val string is looked up
        // in the list.
        return unavailableHandoffModes != null && unavailableHandoffModes.contains(mode.val);
    }

    public boolean isUpsell() {
        return isUpsell;
    }

    public void setBaseCalories(String baseCalories) {
        this.baseCalories = baseCalories;
    }

    public void setChainProductId(long chainProductId) {
        this.chainProductId = chainProductId;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullName(String fullName) {
        this.name = fullName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaxCalories(String maxCalories) {
        this.maxCalories = maxCalories;
    }

    public void setMaximumBasketQuantity(int maximumBasketQuantity) {
        this.maximumBasketQuantity = maximumBasketQuantity;
    }

    public void setMaximumQuantity(int maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public void setMinimumBasketQuantity(int minimumBasketQuantity) {
        this.minimumBasketQuantity = minimumBasketQuantity;
    }

    public void setMinimumQuantity(int minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuantityIncrement(int quantityIncrement) {
        this.quantityIncrement = quantityIncrement;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUpsell(boolean upsell) {
        isUpsell = upsell;
    }

    /**
     * Parses the API JSON. id, chainproductid, name, cost, starthour and endhour are required, and
     * org.json throws JSONException when one is missing or of the wrong type. The optional text
     * fields stay null when absent or JSON null.
     */
    public Product(JSONObject jsonObject) throws JSONException {
        this.productId = jsonObject.getLong("id");
        this.chainProductId = jsonObject.getLong("chainproductid");
        this.name = jsonObject.getString("name");

        if (jsonObject.isNull("description")) {
        } else {
            this.description = jsonObject.getString("description");
        }

        if (jsonObject.isNull("shortdescription")) {
        } else {
            this.shortDescription = jsonObject.getString("shortdescription");
        }

        this.cost = jsonObject.getDouble("cost");

        if (jsonObject.isNull("basecalories")) {
        } else {
            this.baseCalories = jsonObject.getString("basecalories");
        }

        if (jsonObject.isNull("maxcalories")) {
        } else {
            this.maxCalories = jsonObject.getString("maxcalories");
        }

        if (jsonObject.isNull("caloriesseparator")) {
        } else {
            this.caloriesSeparator = jsonObject.getString("caloriesseparator");
        }

        this.startHour = jsonObject.getInt("starthour");
        this.endHour = jsonObject.getInt("endhour");
    }

    /**
     * Sets only the listed fields; the rest keep Java defaults, and the quantity limits stay
     * UNDEFINED.
     */
    public Product(long productId, String name, String description, boolean featured, String featuredMessage, ProductModifierCategory[] modifierCategories) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        this.featured = featured;
        this.featuredMessage = featuredMessage;
        this.modifierCategories = modifierCategories;
    }
}
