/*
 * Moves a BillingSetting across an Android Parcel by wrapping it in a Parcelable holder. write
 * emits an integer id and then the name and value strings, and read consumes the same sequence in
 * the same order, so the two methods must always change together. A SlotList passed through both
 * calls records instances already handled in the current parcel, so a repeated instance is written
 * as its id alone and read back as the same object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class BillingSetting$$Parcelable
    implements Parcelable, ParcelHolder
{

    private BillingSetting billingSetting;
    public static final android.os.Parcelable.Creator<BillingSetting$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public BillingSetting$$Parcelable createFromParcel(Parcel parcel)
        {
            // Unparceling starts from an empty SlotList, so ids in the stream are resolved only
            // against instances read during this one call.
            return new BillingSetting$$Parcelable(BillingSetting$$Parcelable.read(parcel, new SlotList()));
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

    public static BillingSetting read(Parcel parcel, SlotList slotlist)
    {
        int i = parcel.readInt();
        // A known id means the object was met earlier in this parcel: a placeholder there marks an
        // instance still being built and throws, anything else is returned as the shared instance.
        if (slotlist.hasIndex(i)) {
            if (slotlist.isPlaceholder(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BillingSetting) slotlist.get(i);
        } else
        {
            int j = slotlist.appendPlaceholder();
            BillingSetting billingsetting = new BillingSetting();
            slotlist.set(j, billingsetting);
            billingsetting.name = parcel.readString();
            billingsetting.value = parcel.readString();
            // Registering under the stream id lets later occurrences of that id resolve to this
            // same object.
            slotlist.set(i, billingsetting);
            return billingsetting;
        }
    }

    public static void write(BillingSetting billingsetting, Parcel parcel, int i, SlotList slotlist)
    {
        int j = slotlist.indexOf(billingsetting);
        // indexOf gives -1 for an instance not yet written; a known instance gets only its id,
        // without repeating its fields.
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(slotlist.append(billingsetting));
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
        // Each top-level write gets a fresh SlotList, so ids are never shared between separate
        // parcels.
        write(billingSetting, parcel, i, new SlotList());
    }

}
