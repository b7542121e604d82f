package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * The value given for one custom field of a basket choice.
 */
@Parcel
public class CustomChoiceField {
    public long fieldId;
    public String value;

    public CustomChoiceField() {
    }

    public CustomChoiceField(long fieldId, String value) {
        this.fieldId = fieldId;
        this.value = value;
    }
}
