/*
 * Moves a ProductModifierDefault through an Android Parcel as one int followed by two strings,
 * using the model's getters when writing and its setters when reading. write and read share a
 * SlotList across the parcel, so a repeated instance is emitted as just its slot index and read
 * back as the same object. writeToParcel and CREATOR each begin with an empty SlotList.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

public class ProductModifierDefault$$Parcelable
    implements Parcelable, ParcelHolder {

    private ProductModifierDefault productModifierDefault;

    public ProductModifierDefault$$Parcelable(ProductModifierDefault modifierDefault) {
        productModifierDefault = modifierDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productModifierDefault, parcel, flags, new SlotList());
    }

    /**
     * Other wrappers call this with their own SlotList so that instances shared within one parcel
     * are written once.
     */
    public static void write(ProductModifierDefault modifierDefault, Parcel parcel, int flags, SlotList slotList) {
        int index = slotList.indexOf(modifierDefault);
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            // Slot index first, then val, modifierToAffect and modifierName; read consumes them in
            // exactly this order, so reordering either side shifts every later value.
            parcel.writeInt(slotList.append(modifierDefault));
            parcel.writeInt(modifierDefault.getVal());
            parcel.writeString(modifierDefault.getModifierToAffect());
            parcel.writeString(modifierDefault.getModifierName());
        }
    }

    public static ProductModifierDefault read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        if (slotList.hasIndex(index)) {
            // A placeholder means this index refers to an object whose read has not finished,
            // which cannot be resolved.
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductModifierDefault) slotList.get(index);
        }
        // Registering the empty instance first keeps its slot reserved while the setters fill it
        // in.
        int placeholderIndex = slotList.appendPlaceholder();
        ProductModifierDefault modifierDefault = new ProductModifierDefault();
        slotList.set(placeholderIndex, modifierDefault);
        modifierDefault.setVal(parcel.readInt());
        modifierDefault.setModifierToAffect(parcel.readString());
        modifierDefault.setModifierName(parcel.readString());
        slotList.set(index, modifierDefault);
        return modifierDefault;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<ProductModifierDefault$$Parcelable> CREATOR = new Creator<ProductModifierDefault$$Parcelable>() {
        public ProductModifierDefault$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductModifierDefault$$Parcelable(read(parcel, new SlotList()));
        }

        public ProductModifierDefault$$Parcelable[] newArray(int size) {
            return new ProductModifierDefault$$Parcelable[size];
        }
    };
    @Override
    public ProductModifierDefault getParcel() {
        return productModifierDefault;
    }

}
