/*
 * Holds one parsed default as plain fields: the target modifier, the modifier's name and an
 * integer value, filled either by the full constructor or by the empty one plus setters.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * A default that a product's metadata sets on one of its modifiers: "default-<modifierName>-<modifierToAffect>" = val.
 */
@Parcel
public class ProductModifierDefault {
    private String modifierToAffect;
    private String modifierName;
    private int val;

    public ProductModifierDefault() {
    }

    /**
     * Arguments come as modifierToAffect, modifierName, val, which is not the order the two names
     * take in the key shown above.
     */
    public ProductModifierDefault(String modifierToAffect, String modifierName, int val) {
        this.modifierToAffect = modifierToAffect;
        this.modifierName = modifierName;
        this.val = val;
    }

    public String getModifierToAffect() { return modifierToAffect; }
    public void setModifierToAffect(String modifierToAffect) { this.modifierToAffect = modifierToAffect; }
    public String getModifierName() { return modifierName; }
    public void setModifierName(String modifierName) { this.modifierName = modifierName; }
    public int getVal() { return val; }
    public void setVal(int val) { this.val = val; }
}
