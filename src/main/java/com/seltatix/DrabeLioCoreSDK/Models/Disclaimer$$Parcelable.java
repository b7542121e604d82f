/*
 * Parcels a Disclaimer, including a map of string keys to string values, through a Parcelable
 * holder. write emits an instance id, then the map as a count followed by key and value pairs, or
 * -1 when the map is null, and then code, name and disclaimer; read consumes them in the same
 * order. A SlotList per top-level call records instances already handled, so a repeated Disclaimer
 * is written as its id and read back as one object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.MapsUtil;
import app.parcel.ParcelHolder;
import app.parcel.SlotList;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

public class Disclaimer$$Parcelable
    implements Parcelable, ParcelHolder
{

    private Disclaimer disclaimer;
    public static final android.os.Parcelable.Creator<Disclaimer$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public Disclaimer$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each unparcel uses its own empty SlotList.
            return new Disclaimer$$Parcelable(Disclaimer$$Parcelable.read(parcel, new SlotList()));
        }

        public Disclaimer$$Parcelable[] newArray(int i)
        {
            return new Disclaimer$$Parcelable[i];
        }

    }
;

    public Disclaimer$$Parcelable(Disclaimer disclaimer1)
    {
        disclaimer = disclaimer1;
    }

    public static Disclaimer read(Parcel parcel, SlotList slotlist)
    {
        int i = parcel.readInt();
        // A seen id returns the earlier instance, and a placeholder slot throws instead.
        if (slotlist.hasIndex(i)) {
            if (slotlist.isPlaceholder(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Disclaimer) slotlist.get(i);
        } else
        {
            int j = slotlist.appendPlaceholder();
            Disclaimer disclaimer1 = new Disclaimer();
            slotlist.set(j, disclaimer1);
            HashMap hashmap;
            int k = parcel.readInt();
            // A negative count brings back null while 0 gives an empty map, so null and empty stay
            // distinct. For example, null images are written as -1 and read back as null, while a
            // two-entry map is written as 2 followed by four strings.
            if (k < 0)
                hashmap = null;
            else
            {
                // The initial capacity is derived from the entry count k through MapsUtil.
                hashmap = new HashMap(MapsUtil.initialHashMapCapacity(k));
                // Java evaluates put's arguments left to right, so each key string is read before
                // its value, matching the order in write.
                for (int l = 0; l < k; l++)
                    hashmap.put(parcel.readString(), parcel.readString());
            }

            disclaimer1.setImages(hashmap);
            disclaimer1.setCode(parcel.readString());
            disclaimer1.setName(parcel.readString());
            disclaimer1.setDisclaimer(parcel.readString());
            slotlist.set(i, disclaimer1);
            return disclaimer1;
        }
    }

    public static void write(Disclaimer disclaimer1, Parcel parcel, int i, SlotList slotlist)
    {
        int j = slotlist.indexOf(disclaimer1);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            int k = slotlist.append(disclaimer1);
            parcel.writeInt(k);
            // A null map is marked by -1 so that read can restore null rather than an empty map.
            if (disclaimer1.getImages() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(disclaimer1.getImages().size());
                Iterator iterator = disclaimer1.getImages().entrySet().iterator();
                // Entries go out in the map's iteration order; read rebuilds a HashMap, so that
                // order is not kept.
                while (iterator.hasNext()) 
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    parcel.writeString((String)entry.getKey());
                    parcel.writeString((String)entry.getValue());
                }
            }
            parcel.writeString(disclaimer1.getCode());
            parcel.writeString(disclaimer1.getName());
            parcel.writeString(disclaimer1.getDisclaimer());
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Disclaimer getParcel()
    {
        return disclaimer;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh SlotList per top-level write keeps ids from being shared between separate
        // parcels.
        write(disclaimer, parcel, i, new SlotList());
    }

}
