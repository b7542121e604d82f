/*
 * Models one selectable product modifier, with its cost, calorie strings, labels, images,
 * availability and nested modifier categories. copy builds a detached duplicate that can be
 * edited. updateNestedSelections and updateNestedModifier then push changes from such a copy back
 * into the matching nested categories. The calorie helpers parse the string fields on demand; when
 * parsing fails they log the exception and return a fallback. Equality depends only on modifierId.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.collections.CollectionUtils;
import logging.Logger;
import drabelio.app.TextFormatter;

import org.parceler.Parcel;

@Parcel
public class ProductModifier {
    public Map<String, Map<String, String>> menuLabelsHash;
    public boolean isDefault;
    public String caloriesSeparator;

    public Map<String, String> imageFiles;

    public List<ProductModifierCategory> modifierCategories;
    public double cost;

    public ProductModifierAvailability modifierAvailability;
    public String name;
    public String baseCalories;
    public String maxCalories;
    public boolean adjustsParentCalories;
    public boolean adjustsParentPrice;
    public long modifierId;
    public long modifierChainId;
    public boolean hideChoiceCost;

    public List<ProductMetaData> metaDataList;


    /**
     * Each inner label map is copied into a new HashMap and put under the same key, replacing any
     * existing entry; menuLabelsHash must already be non-null. Later edits to the argument's inner
     * maps therefore do not reach this object.
     */
    public void copyMenuLabels(Map<String, Map<String, String>> menuLabels) {
        for (String key : menuLabels.keySet()) {
            Map<String, String> map = new HashMap<>();
            Map<String, String> menuLabel = menuLabels.get(key);
            for (String s : menuLabel.keySet()) {
                map.put(s, menuLabel.get(s));
            }
            menuLabelsHash.put(key, map);
        }
    }

    /**
     * Scalars are copied directly. Categories, metadata and label maps are rebuilt through their
     * copy helpers, and availability is copied when present. imageFiles is assigned the same map
     * reference, so the original and the copy share it.
     */
    public ProductModifier copy() {
        ProductModifier modifier = new ProductModifier();
        modifier.modifierId = this.modifierId;
        modifier.modifierChainId = this.modifierChainId;
        modifier.name = this.name;
        modifier.cost = this.cost;
        modifier.isDefault = this.isDefault;
        modifier.hideChoiceCost = this.hideChoiceCost;
        modifier.modifierCategories = CollectionUtils.copyListWith(this.modifierCategories, ProductModifierCategory::copy);
        modifier.baseCalories = this.baseCalories;
        modifier.maxCalories = this.maxCalories;
        modifier.caloriesSeparator = this.caloriesSeparator;
        modifier.adjustsParentCalories = this.adjustsParentCalories;
        modifier.adjustsParentPrice = this.adjustsParentPrice;
        modifier.metaDataList = CollectionUtils.copyListWith(this.metaDataList, ProductMetaData::copy);
        modifier.menuLabelsHash = CollectionUtils.copyMapWith(this.menuLabelsHash, s -> s, CollectionUtils::copyMap);
        modifier.imageFiles = this.imageFiles;
        modifier.modifierAvailability = this.modifierAvailability == null ? null : this.modifierAvailability.copy();
        return modifier;
    }

    /**
     * Available when there is no availability record, or when that record is flagged always or
     * now.
     */
    public boolean isAvailable() {
        return modifierAvailability == null || modifierAvailability.always || modifierAvailability.now;
    }

    /**
     * Categories are paired by index, so copyOfModifier needs at least as many categories in the
     * same order, which a result of copy() has. hasChildren only checks for non-null, so an empty
     * list simply loops zero times.
     */
    public void updateNestedSelections(ProductModifier copyOfModifier) {
        if (hasChildren()) {
            int categoryCount = this.modifierCategories.size();
            for (int i = 0; i < categoryCount; i++) {
                this.modifierCategories.get(i).updateSelections(copyOfModifier.modifierCategories.get(i));
            }
        }
    }

    /**
     * Finds the category through indexOf, which relies on that category type's equals; a category
     * that is not found is skipped with no change.
     */
    public void updateNestedModifier(ProductModifier copy, ProductModifierCategory category) {
        if (hasChildren()) {
            int indexOfCategory = this.modifierCategories.indexOf(category);
            if (indexOfCategory != -1) {
                this.modifierCategories.get(indexOfCategory).updateSelectedModifier(copy);
            }
        }
    }

    public boolean hasChildren() {
        return this.modifierCategories != null;
    }

    /**
     * Collects the selections from every nested category, in category order; returns an empty list
     * when there are no categories.
     */
    public List<ProductModifierSelected> getSelectedModifiers() {
        List<ProductModifierSelected> selectedModifiers = new ArrayList<>();

        if (hasChildren()) {
            for (ProductModifierCategory modifierCategory : this.modifierCategories) {
                List<ProductModifierSelected> subselected = modifierCategory.getSelectedModifiers();
                selectedModifiers.addAll(subselected);
            }
        }
        return selectedModifiers;
    }

    public List<String> getSelectedModiferStrings() {
        List<String> selectedModifierStrings = new ArrayList<>();
        List<ProductModifierSelected> selectedModifiers = getSelectedModifiers();
        for (ProductModifierSelected selectedModifier : selectedModifiers) {
            selectedModifierStrings.add(selectedModifier.productModifier.name);
        }
        return selectedModifierStrings;
    }

    /**
     * The flag is checked first, so baseCalories is parsed only when the flag is set. The result
     * is true for any nonzero value, negatives included: "-20" gives true here. A null or
     * unparsable string is logged and gives false.
     */
    public boolean adjustsParentCalories() {
        try {
            return adjustsParentCalories && Double.parseDouble(this.baseCalories) != 0;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Like adjustsParentCalories, but requires a positive value: "20" gives true and "-20" gives
     * false.
     */
    public boolean addCaloriesToParent() {
        try {
            return adjustsParentCalories && Double.parseDouble(this.baseCalories) > 0;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * null, empty or the literal text "null" return 0 without parsing. Other text goes through
     * Integer.parseInt, so "12.5" is logged and returns 0 even though the Double-based checks
     * above accept it.
     */
    public int getBaseCalories() {
        try {
            if (baseCalories == null || baseCalories.equals("null") || baseCalories.isEmpty())
                return 0;
            return Integer.parseInt(baseCalories);
        } catch (NumberFormatException e) {
            Logger.logException(e);
        }
        return 0;
    }

    public String getCalories() {
        return TextFormatter.formatCalories(this.baseCalories, this.maxCalories, caloriesSeparator);
    }

    /**
     * The parameter shadows the field, so this.caloriesSeparator passes the stored separator and
     * the argument is passed as the second one.
     */
    public String getCalories(String caloriesSeparator) {
        return TextFormatter.formatCaloriesWith(this.baseCalories, this.maxCalories, this.caloriesSeparator, caloriesSeparator);
    }

    public String toString() {
        return name;
    }

    /**
     * Ignores every field except modifierId, so two modifiers with the same id but different
     * selections count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductModifier)
            return modifierId == ((ProductModifier) obj).modifierId;
        return false;
    }
}
