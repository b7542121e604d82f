package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for BillingSetting. Parcel fields carry no names or tags, so write and read
 * must handle the same fields, with the same types, in the same order.
 */
public class BillingSetting$$Parcelable
    implements Parcelable, jl.f_2
{

    private BillingSetting billingSetting;
    public static final android.os.Parcelable.Creator<BillingSetting$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public BillingSetting$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BillingSetting$$Parcelable(BillingSetting$$Parcelable.read(parcel, new jl.a_2()));
        }

        public BillingSetting$$Parcelable[] newArray(int i)
        {
            return new BillingSetting$$Parcelable[i];
        }

    }
;

    public BillingSetting$$Parcelable(BillingSetting billingSetting)
    {
        this.billingSetting = billingSetting;
    }

    /**
     * The first int is the id that write stored. If slotlist.a accepts it, no fields follow in the
     * parcel. The instance is then taken from slotlist, or the method throws.
     */
    public static BillingSetting read(Parcel parcel, jl.a_2 slotlist)
    {
        int i = parcel.readInt();
        if (slotlist.a(i)) {
            if (slotlist.d(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BillingSetting) slotlist.b(i);
        } else
        {
            int j = slotlist.g();
            BillingSetting billingsetting = new BillingSetting();
            slotlist.f(j, billingsetting);
            // Keep this order in step with write: name first, then value.
            billingsetting.name = parcel.readString();
            billingsetting.value = parcel.readString();
            slotlist.f(i, billingsetting);
            return billingsetting;
        }
    }

    public static void write(BillingSetting billingsetting, Parcel parcel, int i, jl.a_2 slotlist)
    {
        int j = slotlist.c(billingsetting);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(slotlist.e(billingsetting));
            parcel.writeString(billingsetting.name);
            parcel.writeString(billingsetting.value);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public BillingSetting getParcel()
    {
        return billingSetting;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write gets a fresh jl.a_2, so ids are never shared between separate
        // parcels.
        write(billingSetting, parcel, i, new jl.a_2());
    }

}
