/*
 * Carries a ProductModifierAvailability across an Android Parcel by writing its three flags and
 * three strings in one fixed order and reading them back in that same order. The static write and
 * read take a SlotList that is shared through one whole parcel, so an instance met a second time
 * is written as only its slot index and read back as the instance already rebuilt. writeToParcel
 * and CREATOR each start with a fresh SlotList, and getParcel hands back the wrapped object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

public class ProductModifierAvailability$$Parcelable
    implements Parcelable, ParcelHolder {

    private ProductModifierAvailability productModifierAvailability;

    public ProductModifierAvailability$$Parcelable(ProductModifierAvailability availability) {
        productModifierAvailability = availability;
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productModifierAvailability, parcel, flags, new SlotList());
    }

    /**
     * Static and taking the caller's SlotList so that enclosing wrappers can write this object
     * inside their own parcel.
     */
    public static void write(ProductModifierAvailability availability, Parcel parcel, int flags, SlotList slotList) {
        int index = slotList.indexOf(availability);
        // An object already recorded in this SlotList is written as its index alone, with no
        // fields after it.
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            // The index returned by append goes first, and the six fields follow in the order read
            // expects; booleans go out as 1 or 0.
            parcel.writeInt(slotList.append(availability));
            parcel.writeInt(availability.always ? 1 : 0);
            parcel.writeString(availability.endDate);
            parcel.writeInt(availability.now ? 1 : 0);
            parcel.writeString(availability.description);
            parcel.writeInt(availability.isDisabled ? 1 : 0);
            parcel.writeString(availability.startDate);
        }
    }

    public static ProductModifierAvailability read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        if (slotList.hasIndex(index)) {
            // A placeholder at this index means the instance is still being built further up the
            // stack, so deserialization stops here.
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductModifierAvailability) slotList.get(index);
        }
        // The new instance takes its slot before any field is read, so later references to this
        // index resolve to it.
        int placeholderIndex = slotList.appendPlaceholder();
        ProductModifierAvailability availability = new ProductModifierAvailability();
        slotList.set(placeholderIndex, availability);
        // Only exactly 1 reads as true; any other int gives false.
        availability.always = parcel.readInt() == 1;
        availability.endDate = parcel.readString();
        availability.now = parcel.readInt() == 1;
        availability.description = parcel.readString();
        availability.isDisabled = parcel.readInt() == 1;
        availability.startDate = parcel.readString();
        slotList.set(index, availability);
        return availability;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<ProductModifierAvailability$$Parcelable> CREATOR = new Creator<ProductModifierAvailability$$Parcelable>() {
        public ProductModifierAvailability$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductModifierAvailability$$Parcelable(read(parcel, new SlotList()));
        }

        public ProductModifierAvailability$$Parcelable[] newArray(int size) {
            return new ProductModifierAvailability$$Parcelable[size];
        }
    };
    @Override
    public ProductModifierAvailability getParcel() {
        return productModifierAvailability;
    }

}
