/*
 * Wraps an OrderProduct for Android Parcel transport. write emits a slot int, then the scalar
 * fields, then the choices as a count followed by each OrderChoice, then the passthrough data, the
 * cost and the name. read must take the fields in exactly that order. The same SlotList is passed
 * to OrderChoice$$Parcelable, so a choice instance referenced twice in one parcel comes back as
 * one object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

public class OrderProduct$$Parcelable
implements Parcelable,
ParcelHolder {
    public static final Parcelable.Creator<OrderProduct$$Parcelable> CREATOR = new Parcelable.Creator<OrderProduct$$Parcelable>(){

        @Override
        public OrderProduct$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderProduct$$Parcelable(OrderProduct$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public OrderProduct$$Parcelable[] newArray(int n) {
            return new OrderProduct$$Parcelable[n];
        }
    };
    private OrderProduct orderProduct$$0;

    public OrderProduct$$Parcelable(OrderProduct orderProduct) {
        this.orderProduct$$0 = orderProduct;
    }

    public static OrderProduct read(Parcel parcel, SlotList slotList) {
        int n = parcel.readInt();
        if (slotList.hasIndex(n)) {
            if (slotList.isPlaceholder(n)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderProduct)slotList.get(n);
        }
        // The new instance is registered under a placeholder slot before its fields and nested
        // choices are read, so that slot is already taken while the choices are read.
        int n2 = slotList.appendPlaceholder();
        OrderProduct orderProduct = new OrderProduct();
        slotList.set(n2, orderProduct);
        orderProduct.chainProductId = parcel.readLong();
        orderProduct.quantity = parcel.readInt();
        orderProduct.specialInstructions = parcel.readString();
        orderProduct.mobileImagePath = parcel.readString();
        // Booleans travel as ints: write uses 1 for true and 0 for false, and read treats any
        // value other than 1 as false.
        orderProduct.disabled = parcel.readInt() == 1;
        orderProduct.id = parcel.readLong();
        // A count of -1 marks a null list and gives a null choices field. A count of 0 gives an
        // empty list, and the loop reads exactly n3 choices.
        int n3 = parcel.readInt();
        ArrayList<OrderChoice> arrayList = n3 < 0 ? null : new ArrayList<OrderChoice>(n3);
        for (int i = 0; i < n3; ++i) {
            arrayList.add(OrderChoice$$Parcelable.read(parcel, slotList));
        }
        orderProduct.choices = arrayList;
        orderProduct.customPassthroughData = parcel.readString();
        orderProduct.totalCost = parcel.readDouble();
        // The name goes in through setName unchanged, but write stores getName(), which applies
        // TextFormatter.formatName. After a round trip the field therefore holds the formatted
        // text.
        orderProduct.setName(parcel.readString());
        slotList.set(n, orderProduct);
        return orderProduct;
    }

    public static void write(OrderProduct orderProduct, Parcel parcel, int n, SlotList slotList) {
        // indexOf returns -1 when the instance has not yet been written to this parcel. Otherwise
        // only its slot number is written.
        int n2 = slotList.indexOf(orderProduct);
        if (n2 != -1) {
            parcel.writeInt(n2);
            return;
        }
        parcel.writeInt(slotList.append(orderProduct));
        parcel.writeLong(orderProduct.chainProductId);
        parcel.writeInt(orderProduct.quantity);
        parcel.writeString(orderProduct.specialInstructions);
        parcel.writeString(orderProduct.mobileImagePath);
        parcel.writeInt(orderProduct.disabled ? 1 : 0);
        parcel.writeLong(orderProduct.id);
        if (orderProduct.choices == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(orderProduct.choices.size());
            Iterator<OrderChoice> iterator = orderProduct.choices.iterator();
            while (iterator.hasNext()) {
                OrderChoice$$Parcelable.write(iterator.next(), parcel, n, slotList);
            }
        }
        parcel.writeString(orderProduct.customPassthroughData);
        parcel.writeDouble(orderProduct.totalCost);
        parcel.writeString(orderProduct.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderProduct getParcel() {
        return this.orderProduct$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // Each top-level write starts a fresh SlotList, so slot numbers stay local to one parcel.
        OrderProduct$$Parcelable.write(this.orderProduct$$0, parcel, n, new SlotList());
    }
}
