/*
 * Moves a ParcelDeliveryAddress through an Android Parcel. write emits a slot int, then the zip
 * code, phone number, street, city, instructions, id and building. read takes them in identical
 * order, so a new field must be inserted at the same position in both methods. SlotList slot
 * numbers let a repeated instance be written once and read back as that one object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class ParcelDeliveryAddress$$Parcelable
implements Parcelable,
ParcelHolder {
    /**
     * Every rebuild starts with a new SlotList, so slot numbers from separate parcels are never
     * linked.
     */
    public static final Parcelable.Creator<ParcelDeliveryAddress$$Parcelable> CREATOR = new Parcelable.Creator<ParcelDeliveryAddress$$Parcelable>(){

        @Override
        public ParcelDeliveryAddress$$Parcelable createFromParcel(Parcel parcel) {
            return new ParcelDeliveryAddress$$Parcelable(ParcelDeliveryAddress$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public ParcelDeliveryAddress$$Parcelable[] newArray(int n) {
            return new ParcelDeliveryAddress$$Parcelable[n];
        }
    };
    /**
     * Holds the wrapped address, which getParcel returns and writeToParcel serialises.
     */
    private ParcelDeliveryAddress parcelDeliveryAddress$$0;

    public ParcelDeliveryAddress$$Parcelable(ParcelDeliveryAddress parcelDeliveryAddress) {
        this.parcelDeliveryAddress$$0 = parcelDeliveryAddress;
    }

    /**
     * Returns the earlier object if the leading int names a filled slot, and throws if that slot
     * still holds a placeholder. Otherwise it reserves a slot and builds a new address.
     */
    public static ParcelDeliveryAddress read(Parcel parcel, SlotList slotList) {
        int n = parcel.readInt();
        if (slotList.hasIndex(n)) {
            if (slotList.isPlaceholder(n)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ParcelDeliveryAddress)slotList.get(n);
        }
        int n2 = slotList.appendPlaceholder();
        ParcelDeliveryAddress parcelDeliveryAddress = new ParcelDeliveryAddress();
        // The instance is registered before its fields are read, keeping the same order as the
        // other readers.
        slotList.set(n2, parcelDeliveryAddress);
        parcelDeliveryAddress.zipCode = parcel.readString();
        parcelDeliveryAddress.phoneNumber = parcel.readString();
        parcelDeliveryAddress.streetAddress = parcel.readString();
        parcelDeliveryAddress.city = parcel.readString();
        parcelDeliveryAddress.specialInstructions = parcel.readString();
        parcelDeliveryAddress.id = parcel.readLong();
        parcelDeliveryAddress.building = parcel.readString();
        // The finished object is also stored under the slot number read from the parcel. That is
        // the number later back-references from write will carry.
        slotList.set(n, parcelDeliveryAddress);
        return parcelDeliveryAddress;
    }

    public static void write(ParcelDeliveryAddress parcelDeliveryAddress, Parcel parcel, int n, SlotList slotList) {
        // indexOf gives -1 for an address not yet written to this parcel. In that case append
        // assigns it a new slot number, which is written first.
        int n2 = slotList.indexOf(parcelDeliveryAddress);
        if (n2 != -1) {
            parcel.writeInt(n2);
            return;
        }
        parcel.writeInt(slotList.append(parcelDeliveryAddress));
        parcel.writeString(parcelDeliveryAddress.zipCode);
        parcel.writeString(parcelDeliveryAddress.phoneNumber);
        parcel.writeString(parcelDeliveryAddress.streetAddress);
        parcel.writeString(parcelDeliveryAddress.city);
        parcel.writeString(parcelDeliveryAddress.specialInstructions);
        parcel.writeLong(parcelDeliveryAddress.id);
        parcel.writeString(parcelDeliveryAddress.building);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the contents are file descriptors.
        return 0;
    }

    @Override
    public ParcelDeliveryAddress getParcel() {
        return this.parcelDeliveryAddress$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        ParcelDeliveryAddress$$Parcelable.write(this.parcelDeliveryAddress$$0, parcel, n, new SlotList());
    }
}
