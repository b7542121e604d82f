/*
 * Carries a BasketTimeWanted through an Android Parcel as an index followed by six ints. write and
 * read share a fixed order (month, hour, year, isManualFire, day, minute) that differs from the
 * order in which the fields are declared, so the two methods must be changed together. The
 * SlotList shared across nested calls makes a repeated instance travel as its index alone.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class BasketTimeWanted$$Parcelable
    implements Parcelable, ParcelHolder<BasketTimeWanted>
{

    @Override
    public BasketTimeWanted getParcel() {
        return basketTimeWanted;
    }

    private BasketTimeWanted basketTimeWanted;
    public final static Parcelable.Creator<BasketTimeWanted$$Parcelable> CREATOR = new Parcelable.Creator<BasketTimeWanted$$Parcelable>() {


        @Override
        public BasketTimeWanted$$Parcelable createFromParcel(Parcel parcel) {
            // Reads with a new SlotList, so indices resolve only within this parcel.
            return new BasketTimeWanted$$Parcelable(BasketTimeWanted$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public BasketTimeWanted$$Parcelable[] newArray(int size) {
            return new BasketTimeWanted$$Parcelable[size] ;
        }

    }
    ;

    public BasketTimeWanted$$Parcelable(BasketTimeWanted basketTimeWanted) {
        this.basketTimeWanted = basketTimeWanted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BasketTimeWanted$$Parcelable.write(basketTimeWanted, parcel, flags, new SlotList());
    }

    /**
     * If slotList already holds wanted, only its earlier index is written; otherwise all six
     * values follow, with isManualFire sent as 1 or 0. wanted must be non-null.
     */
    public static void write(BasketTimeWanted wanted, Parcel parcel, int flags, SlotList slotList) {
        int indexOfExisting;
        indexOfExisting = slotList.indexOf(wanted);
        if (indexOfExisting != -1) {
            parcel.writeInt(indexOfExisting);
            return;
        }
        parcel.writeInt(slotList.append(wanted));
        parcel.writeInt(((wanted.month)));
        parcel.writeInt(((wanted.hour)));
        parcel.writeInt(((wanted.year)));
        parcel.writeInt(((wanted.isManualFire)?1:0));
        parcel.writeInt(((wanted.day)));
        parcel.writeInt(((wanted.minute)));
    }

    public static BasketTimeWanted read(Parcel parcel, SlotList slotList) {
        BasketTimeWanted wanted;
        final int reservation = parcel.readInt();
        if (slotList.hasIndex(reservation)) {
            // A placeholder here means the instance is still being read higher up the call chain
            // and cannot be returned yet.
            if (slotList.isPlaceholder(reservation)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BasketTimeWanted) slotList.get(reservation));
        }
        // reserve a slot so that back references to this instance resolve while it is being read
        final int index = slotList.appendPlaceholder();
        // The no-argument constructor first fills every field from the current time; each of those
        // values is then overwritten by what the parcel holds.
        wanted = new BasketTimeWanted();
        slotList.set(index, wanted);
        wanted.month = ((parcel.readInt()));
        wanted.hour = ((parcel.readInt()));
        wanted.year = ((parcel.readInt()));
        // Only 1 reads as true; any other int gives false.
        wanted.isManualFire = (parcel.readInt()==1?true:false);
        wanted.day = ((parcel.readInt()));
        wanted.minute = ((parcel.readInt()));
        slotList.set(reservation, wanted);
        return wanted;
    }

}
