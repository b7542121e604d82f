/*
 * Moves an OrderDonation across an Android Parcel. writeToParcel and CREATOR.createFromParcel each
 * open a fresh SlotList and call the public static write and read, which can also be called with a
 * list shared by an enclosing object. The payload is a slot index, then description as a String
 * and amount as a double, and read must consume them in that order. getParcel returns the wrapped
 * donation as it was passed in.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OrderDonation. Fields go in the order description, amount.
 */
public class OrderDonation$$Parcelable implements Parcelable, ParcelHolder {

    private final OrderDonation orderDonation$$0;

    public OrderDonation$$Parcelable(OrderDonation orderDonation) {
        this.orderDonation$$0 = orderDonation;
    }

    /** An instance already written in this parcel is sent as its slot index only. */
    public static void write(OrderDonation orderDonation, Parcel parcel, int flags, SlotList slotList) {
        // A donation already in the slot list goes out as its index only, with no fields.
        int index = slotList.indexOf(orderDonation);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        // The donation is recorded before its fields are written, so its index is fixed ahead of
        // the payload.
        parcel.writeInt(slotList.append(orderDonation));
        parcel.writeString(orderDonation.description);
        parcel.writeDouble(orderDonation.amount);
    }

    /**
     * Expects the exact layout that write produced: an index, then the fields only when the
     * instance is new.
     */
    public static OrderDonation read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        // A known index returns the instance already rebuilt and reads no fields, mirroring the
        // index-only write.
        if (slotList.hasIndex(index)) {
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderDonation) slotList.get(index);
        }
        // A slot is reserved and filled with the new instance before any field is read.
        int placeholder = slotList.appendPlaceholder();
        OrderDonation orderDonation = new OrderDonation();
        slotList.set(placeholder, orderDonation);
        // String first, then double, as written; reading them in the other order would corrupt
        // every later value.
        orderDonation.description = parcel.readString();
        orderDonation.amount = parcel.readDouble();
        // Stores the instance under the index from the parcel, so later references to that index
        // get this same object.
        slotList.set(index, orderDonation);
        return orderDonation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh list per top-level write means indices start anew for each parcel.
        write(orderDonation$$0, parcel, flags, new SlotList());
    }

    @Override
    public OrderDonation getParcel() {
        return orderDonation$$0;
    }

    public static final Creator<OrderDonation$$Parcelable> CREATOR = new Creator<OrderDonation$$Parcelable>() {
        @Override
        public OrderDonation$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh list here matches the one writeToParcel starts, so the indices line up.
            return new OrderDonation$$Parcelable(read(parcel, new SlotList()));
        }

        @Override
        public OrderDonation$$Parcelable[] newArray(int size) {
            return new OrderDonation$$Parcelable[size];
        }
    };
}
