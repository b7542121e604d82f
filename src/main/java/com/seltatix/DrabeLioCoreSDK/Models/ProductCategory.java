/*
 * Holds a product category's id, display text, image links, metadata and products, and derives
 * flags and groupings from them. Name text is passed through TextFormatter both for display in
 * getName and for grouping in getGroupName. Metadata entries decide isDonation and isHidden.
 * getParsedProductCategories sorts a list of categories into buckets by group name, with ungrouped
 * ones first. Equality and hashing depend only on productCategoryId.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.location.Product2;
import drabelio.app.TextFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class ProductCategory {

    public String description;

    public String slug;

    public Map<String, String> imagesHash;

    public List<ProductMetaData> metaDataList;

    private long productCategoryId;

    private String imageBaseUrl;
    private String imageUrl;
    private String name;
    public List<Product> products;


    public void setName(String name) {
        this.name = name;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setProductCategoryId(long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public ProductCategory() {
    }

    public ProductCategory(long productCategoryId, String name, String description, List<Product> products) {
        this.productCategoryId = productCategoryId;
        this.name = name;
        this.description = description;
        this.products = products;
    }


    public String getImageUrl() {
        return this.imageUrl;
    }

    public long getProductCategoryId() {
        return productCategoryId;
    }

    /**
     * The name is formatted on each call, so callers never see the raw stored value.
     */
    public String getName() {
        return TextFormatter.formatName(name);
    }

    public String getGroupName() {
        return TextFormatter.formatGroupName(name);
    }

    public List<Product2> getCategoryProducts() {
        return (List)products;
    }

    public List<ProductMetaData> getMetaDataList() {
        return metaDataList;
    }

    public List<Product> getProducts() {
        return products;
    }


    public String getDescription() {
        return description;
    }

    /**
     * Returns true at the first metadata entry with key "type" and value "donations"; a null or
     * empty list gives false.
     */
    public boolean isDonation() {
        if (metaDataList != null && metaDataList.size() > 0) {
            for (ProductMetaData metaData : metaDataList) {
                String key = metaData.getKey();
                if ("type".equals(key)) {
                    if ("donations".equals(metaData.getValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same scan as isDonation, but looks for key "display" with value "hidden".
     */
    public boolean isHidden() {
        if (metaDataList != null && metaDataList.size() > 0) {
            for (ProductMetaData metaData : metaDataList) {
                String key = metaData.getKey();
                if ("display".equals(key)) {
                    if ("hidden".equals(metaData.getValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Puts each value from hash, prefixed with baseURL, into imagesHash under the same key,
     * replacing matching keys; imagesHash must already be non-null. imageUrl is set only while it
     * is null or empty, so it takes the first prefixed value in hash iteration order. For example,
     * baseURL "a/" and hash {k: "b.png"} with imageUrl null give imageUrl "a/b.png".
     */
    public void copyImagesHashWithBaseURL(String baseURL, Map<String, String> hash) {
        for (String key : hash.keySet()) {
            if (imageUrl == null || imageUrl.isEmpty())
                this.imageUrl = baseURL + hash.get(key);
            this.imagesHash.put(key, baseURL + hash.get(key));
        }
    }

    /**
     * Groups are kept in the order they are first seen, and categories keep input order inside
     * each group. For example, group names "B", "", "A" in that order give the keys "", "B", "A".
     */
    public static LinkedHashMap<String, List<ProductCategory>> getParsedProductCategories(List<ProductCategory> productCategories) {
        LinkedHashMap<String, List<ProductCategory>> stringListLinkedHashMap = new LinkedHashMap<>();
        for (ProductCategory category : productCategories) {
            String key = category.getGroupName();
            if (stringListLinkedHashMap.containsKey(key)) {
                List<ProductCategory> categories = stringListLinkedHashMap.get(key);
                categories.add(category);
            } else {
                List<ProductCategory> categories = new ArrayList<>();
                categories.add(category);
                if (key.isEmpty()) {
                    // Categories without a group go first
                    LinkedHashMap<String, List<ProductCategory>> clonedMap = (LinkedHashMap<String, List<ProductCategory>>) stringListLinkedHashMap.clone();

                    // Clearing and then putting the empty key makes it the first entry. putAll
                    // from the shallow clone then restores the earlier groups after it, in their
                    // old order and with the same lists.
                    stringListLinkedHashMap.clear();
                    stringListLinkedHashMap.put(key, categories);
                    stringListLinkedHashMap.putAll(clonedMap);
                } else {
                    stringListLinkedHashMap.put(key, categories);
                }
            }
        }
        return stringListLinkedHashMap;
    }

    /**
     * Two categories are equal when their ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductCategory)
            return productCategoryId == ((ProductCategory) obj).productCategoryId;
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, so equal ids always
        // give equal hashes.
        return (int) (productCategoryId ^ (productCategoryId >>> 32));
    }
}
