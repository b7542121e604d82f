/*
 * Parcels a ProductModifierSelected as its quantity followed by its ProductModifier, the latter
 * delegated to ProductModifier$$Parcelable with the same SlotList. Sharing that SlotList means a
 * modifier or selection that appears more than once in one parcel is written in full only the
 * first time and comes back as one shared instance.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

public class ProductModifierSelected$$Parcelable
    implements Parcelable, ParcelHolder {

    private ProductModifierSelected productModifierSelected;

    public ProductModifierSelected$$Parcelable(ProductModifierSelected selected) {
        productModifierSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productModifierSelected, parcel, flags, new SlotList());
    }

    /**
     * Callers that already hold a SlotList, such as a containing model's wrapper, use this to keep
     * one index space for the whole parcel.
     */
    public static void write(ProductModifierSelected selected, Parcel parcel, int flags, SlotList slotList) {
        int index = slotList.indexOf(selected);
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            parcel.writeInt(slotList.append(selected));
            parcel.writeInt(selected.quantity);
            // The nested modifier is written into the same stream right after the quantity,
            // sharing this SlotList.
            ProductModifier$$Parcelable.write(selected.productModifier, parcel, flags, slotList);
        }
    }

    public static ProductModifierSelected read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        if (slotList.hasIndex(index)) {
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductModifierSelected) slotList.get(index);
        }
        // The selection is placed in its slot before the nested modifier is read, so the nested
        // read sees this index already taken.
        int placeholderIndex = slotList.appendPlaceholder();
        ProductModifierSelected selected = new ProductModifierSelected();
        slotList.set(placeholderIndex, selected);
        selected.quantity = parcel.readInt();
        // Must come after quantity, matching the write order.
        selected.productModifier = ProductModifier$$Parcelable.read(parcel, slotList);
        slotList.set(index, selected);
        return selected;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<ProductModifierSelected$$Parcelable> CREATOR = new Creator<ProductModifierSelected$$Parcelable>() {
        public ProductModifierSelected$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductModifierSelected$$Parcelable(read(parcel, new SlotList()));
        }

        public ProductModifierSelected$$Parcelable[] newArray(int size) {
            return new ProductModifierSelected$$Parcelable[size];
        }
    };
    @Override
    public ProductModifierSelected getParcel() {
        return productModifierSelected;
    }

}
