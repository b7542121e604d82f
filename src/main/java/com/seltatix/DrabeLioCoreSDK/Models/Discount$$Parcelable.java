/*
 * Moves a Discount across an Android Parcel. writeToParcel and CREATOR.createFromParcel each start
 * a fresh SlotList and hand off to the static write and read, which are public so they can also be
 * called with a shared list. write sends a slot index followed by description and amount, and read
 * must take them back in exactly that order, because a Parcel carries no field names. getParcel
 * returns the wrapped object as it was passed in.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Discount. Fields go in the order description, amount.
 */
public class Discount$$Parcelable implements Parcelable, ParcelHolder {

    private final Discount discount$$0;

    public Discount$$Parcelable(Discount discount) {
        this.discount$$0 = discount;
    }

    /** An instance already written in this parcel is sent as its slot index only. */
    public static void write(Discount discount, Parcel parcel, int flags, SlotList slotList) {
        // If the discount is already in the slot list, only its index is written and the fields
        // are skipped, so each instance is written at most once per list.
        int index = slotList.indexOf(discount);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        // append records the instance before its fields go out, and the index it returns is the
        // key that read looks up.
        parcel.writeInt(slotList.append(discount));
        parcel.writeString(discount.description);
        parcel.writeDouble(discount.amount);
    }

    public static Discount read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        // An index the list already holds means this discount was read earlier, so the stored
        // instance is returned and no fields are consumed, matching the index-only write.
        if (slotList.hasIndex(index)) {
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Discount) slotList.get(index);
        }
        // A new slot is taken and filled with the fresh instance before any field is read.
        int placeholder = slotList.appendPlaceholder();
        Discount discount = new Discount();
        slotList.set(placeholder, discount);
        // Reads must mirror the write order, a String then a double; swapping them would misread
        // every later value in the parcel.
        discount.description = parcel.readString();
        discount.amount = parcel.readDouble();
        // The instance is also stored under the index read from the parcel, so a later index-only
        // entry resolves to this same object.
        slotList.set(index, discount);
        return discount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(discount$$0, parcel, flags, new SlotList());
    }

    @Override
    public Discount getParcel() {
        return discount$$0;
    }

    public static final Creator<Discount$$Parcelable> CREATOR = new Creator<Discount$$Parcelable>() {
        @Override
        public Discount$$Parcelable createFromParcel(Parcel parcel) {
            return new Discount$$Parcelable(read(parcel, new SlotList()));
        }

        @Override
        public Discount$$Parcelable[] newArray(int size) {
            return new Discount$$Parcelable[size];
        }
    };
}
