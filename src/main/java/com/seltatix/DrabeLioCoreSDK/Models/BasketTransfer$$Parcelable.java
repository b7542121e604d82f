/*
 * Carries a BasketTransfer, a Basket plus an array of item strings, through an Android Parcel.
 * write sends the transfer's index, then the basket through Basket$$Parcelable.write with the same
 * SlotList, then the array as a length followed by each string. read follows the same sequence.
 * Because the SlotList is shared, an object in the basket that recurs elsewhere in the parcel is
 * written in full once and as an index later.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class BasketTransfer$$Parcelable
    implements Parcelable, ParcelHolder<BasketTransfer>
{

    @Override
    public BasketTransfer getParcel() {
        return basketTransfer;
    }

    private BasketTransfer basketTransfer;
    public final static Parcelable.Creator<BasketTransfer$$Parcelable> CREATOR = new Parcelable.Creator<BasketTransfer$$Parcelable>() {


        @Override
        public BasketTransfer$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new SlotList, so indices refer only to objects in this parcel.
            return new BasketTransfer$$Parcelable(BasketTransfer$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public BasketTransfer$$Parcelable[] newArray(int size) {
            return new BasketTransfer$$Parcelable[size] ;
        }

    }
    ;

    public BasketTransfer$$Parcelable(BasketTransfer basketTransfer) {
        this.basketTransfer = basketTransfer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BasketTransfer$$Parcelable.write(basketTransfer, parcel, flags, new SlotList());
    }

    /**
     * A transfer already in slotList is written as its index alone. The basket must come before
     * the array, because read takes them in that order.
     */
    public static void write(BasketTransfer transfer, Parcel parcel, int flags, SlotList slotList) {
        int indexOfExisting;
        indexOfExisting = slotList.indexOf(transfer);
        if (indexOfExisting != -1) {
            parcel.writeInt(indexOfExisting);
            return;
        }
        parcel.writeInt(slotList.append(transfer));
        Basket$$Parcelable.write(((transfer.basket)), parcel, flags, slotList);
        // -1 marks a null array and 0 an empty one; two items give 2 followed by both strings.
        // Null elements pass through writeString and come back as null.
        if (transfer.itemsNotTransferred == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(transfer.itemsNotTransferred.length);
            String[] items = transfer.itemsNotTransferred;
            int length = items.length;
            for (int i = 0; i < length; i++) {
                String item = items[i];
                parcel.writeString(((item)));
            }
        }
    }

    public static BasketTransfer read(Parcel parcel, SlotList slotList) {
        BasketTransfer transfer;
        final int reservation = parcel.readInt();
        if (slotList.hasIndex(reservation)) {
            // A placeholder at this index means the transfer is still under construction further
            // up, so no finished instance exists to return.
            if (slotList.isPlaceholder(reservation)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BasketTransfer) slotList.get(reservation));
        }
        // reserve a slot so that back references to this instance resolve while it is being read
        final int index = slotList.appendPlaceholder();
        transfer = new BasketTransfer();
        slotList.set(index, transfer);
        // Reading the basket with the shared slotList lets its bare indices resolve to objects
        // already read from this parcel.
        transfer.basket = Basket$$Parcelable.read(parcel, slotList);
        int size = parcel.readInt();
        String[] array;
        // Any negative length restores itemsNotTransferred as null.
        if (size<0) {
            array = null;
        } else {
            array = new String[size];
            for (int i = 0; i <size; i++) {
                array[i] = ((parcel.readString()));
            }
        }
        transfer.itemsNotTransferred = array;
        slotList.set(reservation, transfer);
        return transfer;
    }

}
