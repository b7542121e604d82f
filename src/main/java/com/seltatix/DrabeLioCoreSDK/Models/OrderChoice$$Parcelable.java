/*
 * Moves an OrderChoice across an Android Parcel. writeToParcel and CREATOR.createFromParcel each
 * start a fresh SlotList and call the public static write and read, which can also be called with
 * a list shared by an enclosing object. write emits a slot index followed by three longs, a String
 * and an int, and read must consume them in the same order and with the same types. getParcel
 * hands back the wrapped object as it was passed in.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OrderChoice. Fields go in the order id, chainChoiceId, optionId, name, quantity.
 */
public class OrderChoice$$Parcelable implements Parcelable, ParcelHolder {

    private final OrderChoice orderChoice$$0;

    public OrderChoice$$Parcelable(OrderChoice orderChoice) {
        this.orderChoice$$0 = orderChoice;
    }

    /** An instance already written in this parcel is sent as its slot index only. */
    public static void write(OrderChoice orderChoice, Parcel parcel, int flags, SlotList slotList) {
        // A choice already in the slot list is sent as its index alone, so two references to one
        // instance become one written copy.
        int index = slotList.indexOf(orderChoice);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        // The instance is recorded before its fields are written; the index returned is the key
        // that read looks up.
        parcel.writeInt(slotList.append(orderChoice));
        // The three ids go out as longs, in the order id, chainChoiceId, optionId, which read must
        // match exactly.
        parcel.writeLong(orderChoice.id);
        parcel.writeLong(orderChoice.chainChoiceId);
        parcel.writeLong(orderChoice.optionId);
        parcel.writeString(orderChoice.name);
        parcel.writeInt(orderChoice.quantity);
    }

    public static OrderChoice read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        // A known index means the choice was already rebuilt from this parcel, so that instance is
        // returned and no fields are read, mirroring the index-only write.
        if (slotList.hasIndex(index)) {
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderChoice) slotList.get(index);
        }
        // A slot is reserved and filled with the new instance before the field reads begin.
        int placeholder = slotList.appendPlaceholder();
        OrderChoice orderChoice = new OrderChoice();
        slotList.set(placeholder, orderChoice);
        // Each read matches the write type: readLong for the three ids, readString for name,
        // readInt for quantity; a mismatch shifts every later value.
        orderChoice.id = parcel.readLong();
        orderChoice.chainChoiceId = parcel.readLong();
        orderChoice.optionId = parcel.readLong();
        orderChoice.name = parcel.readString();
        orderChoice.quantity = parcel.readInt();
        // Stores the instance under the index read from the parcel, so later index-only entries
        // resolve to this object.
        slotList.set(index, orderChoice);
        return orderChoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh list per top-level write keeps slot indices independent from any other parcel.
        write(orderChoice$$0, parcel, flags, new SlotList());
    }

    @Override
    public OrderChoice getParcel() {
        return orderChoice$$0;
    }

    public static final Creator<OrderChoice$$Parcelable> CREATOR = new Creator<OrderChoice$$Parcelable>() {
        @Override
        public OrderChoice$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh list here matches the fresh list used by writeToParcel, so the indices line
            // up.
            return new OrderChoice$$Parcelable(read(parcel, new SlotList()));
        }

        @Override
        public OrderChoice$$Parcelable[] newArray(int size) {
            return new OrderChoice$$Parcelable[size];
        }
    };
}
