/*
 * Holds one chosen option of an ordered product as public fields, with value-based equals and
 * hashCode so choices can be compared and kept in hash-based collections.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * One option chosen on an ordered product; two choices are equal when all their values are.
 */
@Parcel
public class OrderChoice {
    public long id;
    public long chainChoiceId;
    public long optionId;
    public String name;
    public int quantity;

    public OrderChoice() {
    }

    public OrderChoice(long id, long chainChoiceId, long optionId, String name, int quantity) {
        this.id = id;
        this.chainChoiceId = chainChoiceId;
        this.optionId = optionId;
        this.name = name;
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderChoice)) return false;
        OrderChoice that = (OrderChoice) o;
        // name is compared null-safely: two null names match, while a null and a non-null name do
        // not.
        return id == that.id && chainChoiceId == that.chainChoiceId && optionId == that.optionId
                && quantity == that.quantity && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits and mixes in the name. chainChoiceId, optionId and
        // quantity are left out, so choices that differ only there share a hash but are still
        // unequal.
        return (int) (id ^ (id >>> 32)) * 31 + (name == null ? 0 : name.hashCode());
    }
}
