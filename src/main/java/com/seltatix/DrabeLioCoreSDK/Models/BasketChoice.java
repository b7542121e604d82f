/*
 * An option chosen on a basket product, with its own equality and copy rules. equals ignores
 * basketChoiceId, metric, indent and customFields, so two choices that differ only in those count
 * as equal.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * One option chosen on a basket product. Choices are equal when option, name, quantity and cost
 * are; copy gives an independent copy.
 */
@Parcel
public class BasketChoice {
    public long basketChoiceId;
    public long optionId;
    public String name;
    public int metric;
    public int indent;
    public int quantity;
    public double cost;
    public List<CustomChoiceField> customFields = new ArrayList<>();

    public BasketChoice copy() {
        BasketChoice copy = new BasketChoice();
        copy.basketChoiceId = basketChoiceId;
        copy.optionId = optionId;
        copy.name = name;
        copy.metric = metric;
        copy.indent = indent;
        copy.quantity = quantity;
        copy.cost = cost;
        // The copy gets its own list, but the entries are the same CustomChoiceField objects, so a
        // change to one of them shows in both.
        copy.customFields = customFields == null ? null : new ArrayList<>(customFields);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasketChoice)) return false;
        BasketChoice that = (BasketChoice) o;
        // Double.compare treats two NaN costs as equal, and 0.0 and -0.0 as different.
        return optionId == that.optionId && quantity == that.quantity && Double.compare(cost, that.cost) == 0
                && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        // Hashes only optionId and quantity, both of which equals compares, so equal choices
        // always get equal hashes.
        return (int) (optionId ^ (optionId >>> 32)) * 31 + quantity;
    }
}
