/*
 * Converts an OrderFee to and from an Android Parcel. write records an int slot for the object,
 * then its note, amount and description. read takes the same values in the same order. A shared
 * SlotList lets a repeated reference to one instance be written once and read back as that same
 * instance.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class OrderFee$$Parcelable
implements Parcelable,
ParcelHolder {
    /**
     * Android calls this to rebuild the wrapper, and each rebuild starts with an empty SlotList,
     * so slot numbers only link objects inside one parcel.
     */
    public static final Parcelable.Creator<OrderFee$$Parcelable> CREATOR = new Parcelable.Creator<OrderFee$$Parcelable>(){

        @Override
        public OrderFee$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderFee$$Parcelable(OrderFee$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public OrderFee$$Parcelable[] newArray(int n) {
            return new OrderFee$$Parcelable[n];
        }
    };
    private OrderFee orderFee$$0;

    public OrderFee$$Parcelable(OrderFee orderFee) {
        this.orderFee$$0 = orderFee;
    }

    /**
     * The leading int names either a slot already filled earlier in this parcel, whose object is
     * returned directly, or a new one. A slot still holding its placeholder means the object is
     * referenced while it is still being built, which is rejected.
     */
    public static OrderFee read(Parcel parcel, SlotList slotList) {
        int n = parcel.readInt();
        if (slotList.hasIndex(n)) {
            if (slotList.isPlaceholder(n)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderFee)slotList.get(n);
        }
        int n2 = slotList.appendPlaceholder();
        OrderFee orderFee = new OrderFee();
        slotList.set(n2, orderFee);
        // note and description are set and read by field name through reflection, so renaming
        // either field in OrderFee fails only at runtime.
        InjectionUtil.setField(OrderFee.class, orderFee, "note", parcel.readString());
        orderFee.amount = parcel.readDouble();
        InjectionUtil.setField(OrderFee.class, orderFee, "description", parcel.readString());
        slotList.set(n, orderFee);
        return orderFee;
    }

    public static void write(OrderFee orderFee, Parcel parcel, int n, SlotList slotList) {
        // A second write of the same instance emits only its existing slot number and no fields,
        // and read then returns the earlier object.
        int n2 = slotList.indexOf(orderFee);
        if (n2 != -1) {
            parcel.writeInt(n2);
            return;
        }
        parcel.writeInt(slotList.append(orderFee));
        parcel.writeString((String)InjectionUtil.getField(String.class, OrderFee.class, orderFee, "note"));
        parcel.writeDouble(orderFee.amount);
        parcel.writeString((String)InjectionUtil.getField(String.class, OrderFee.class, orderFee, "description"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderFee getParcel() {
        return this.orderFee$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        OrderFee$$Parcelable.write(this.orderFee$$0, parcel, n, new SlotList());
    }
}
