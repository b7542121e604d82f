package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CustomChoiceField. Its parcel form is the leading id, then value as a
 * string, then fieldId as a long.
 */
public class CustomChoiceField$$Parcelable
    implements Parcelable, jl.f_2
{

    private CustomChoiceField customChoiceField;
    public static final android.os.Parcelable.Creator<CustomChoiceField$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public CustomChoiceField$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CustomChoiceField$$Parcelable(CustomChoiceField$$Parcelable.read(parcel, new jl.a_2()));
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

    /**
     * If slotlist.a accepts the leading int, nothing else is read. The instance comes from
     * slotlist, or the method throws.
     */
    public static CustomChoiceField read(Parcel parcel, jl.a_2 slotlist)
    {
        int i = parcel.readInt();
        if (slotlist.a(i)) {
            if (slotlist.d(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CustomChoiceField) slotlist.b(i);
        } else
        {
            int j = slotlist.g();
            CustomChoiceField customchoicefield = new CustomChoiceField();
            slotlist.f(j, customchoicefield);
            // The string comes before the long here because write uses that order. Swapping either
            // side alone misreads both fields.
            customchoicefield.value = parcel.readString();
            customchoicefield.fieldId = parcel.readLong();
            slotlist.f(i, customchoicefield);
            return customchoicefield;
        }
    }

    public static void write(CustomChoiceField customchoicefield, Parcel parcel, int i, jl.a_2 slotlist)
    {
        // A result other than -1 writes only the id, with no field data after it.
        int j = slotlist.c(customchoicefield);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(slotlist.e(customchoicefield));
            parcel.writeString(customchoicefield.value);
            parcel.writeLong(customchoicefield.fieldId);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public CustomChoiceField getParcel()
    {
        return customChoiceField;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Fresh jl.a_2 for each top-level write.
        write(customChoiceField, parcel, i, new jl.a_2());
    }

}
