/*
 * Parcels a CustomChoiceField as an id, its value string and its long fieldId, and rebuilds it by
 * reading those three items in the same order. Both fields are accessed directly rather than
 * through accessors. A SlotList shared within one read or write call records each instance, so a
 * second occurrence of the same object is written and read as its id only.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class CustomChoiceField$$Parcelable
    implements Parcelable, ParcelHolder
{

    private CustomChoiceField customChoiceField;
    public static final android.os.Parcelable.Creator<CustomChoiceField$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public CustomChoiceField$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new empty SlotList per unparcel keeps ids local to this one parcel.
            return new CustomChoiceField$$Parcelable(CustomChoiceField$$Parcelable.read(parcel, new SlotList()));
        }

        public CustomChoiceField$$Parcelable[] newArray(int i)
        {
            return new CustomChoiceField$$Parcelable[i];
        }

    }
;

    public CustomChoiceField$$Parcelable(CustomChoiceField customChoiceField1)
    {
        customChoiceField = customChoiceField1;
    }

    public static CustomChoiceField read(Parcel parcel, SlotList slotlist)
    {
        int i = parcel.readInt();
        // A known id returns the instance read earlier, unless its slot is still a placeholder,
        // which throws.
        if (slotlist.hasIndex(i)) {
            if (slotlist.isPlaceholder(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CustomChoiceField) slotlist.get(i);
        } else
        {
            // The new instance fills a reserved slot before its fields are read.
            int j = slotlist.appendPlaceholder();
            CustomChoiceField customchoicefield = new CustomChoiceField();
            slotlist.set(j, customchoicefield);
            // value is read before fieldId because write emits the string first; swapping the two
            // would misread both.
            customchoicefield.value = parcel.readString();
            customchoicefield.fieldId = parcel.readLong();
            slotlist.set(i, customchoicefield);
            return customchoicefield;
        }
    }

    public static void write(CustomChoiceField customchoicefield, Parcel parcel, int i, SlotList slotlist)
    {
        // A found index means this field is already in the parcel, so only that index is written.
        int j = slotlist.indexOf(customchoicefield);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(slotlist.append(customchoicefield));
            parcel.writeString(customchoicefield.value);
            parcel.writeLong(customchoicefield.fieldId);
            return;
        }
    }

    public int describeContents()
    {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public CustomChoiceField getParcel()
    {
        return customChoiceField;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Fresh SlotList for each top-level write.
        write(customChoiceField, parcel, i, new SlotList());
    }

}
