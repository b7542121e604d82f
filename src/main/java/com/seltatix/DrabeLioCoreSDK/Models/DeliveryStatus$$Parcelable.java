/*
 * Serializes a DeliveryStatus into an Android Parcel and back through a Parcelable holder. After
 * an instance id come deliveryService, driverName, the long id, driverPhoneNumber and status, and
 * read mirrors write value for value through the setters and getters. A SlotList scoped to one
 * top-level call lets a repeated instance appear as its id only and come back as the same object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class DeliveryStatus$$Parcelable
    implements Parcelable, ParcelHolder
{

    private DeliveryStatus deliveryStatus;
    public static final android.os.Parcelable.Creator<DeliveryStatus$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public DeliveryStatus$$Parcelable createFromParcel(Parcel parcel)
        {
            // Reading always starts with an empty SlotList, just as writeToParcel writes with one.
            return new DeliveryStatus$$Parcelable(DeliveryStatus$$Parcelable.read(parcel, new SlotList()));
        }

        public DeliveryStatus$$Parcelable[] newArray(int i)
        {
            return new DeliveryStatus$$Parcelable[i];
        }

    }
;

    public DeliveryStatus$$Parcelable(DeliveryStatus deliveryStatus1)
    {
        deliveryStatus = deliveryStatus1;
    }

    public static DeliveryStatus read(Parcel parcel, SlotList slotlist)
    {
        int i = parcel.readInt();
        // An id already in the list returns the stored object, or throws if the slot is still a
        // placeholder.
        if (slotlist.hasIndex(i)) {
            if (slotlist.isPlaceholder(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (DeliveryStatus) slotlist.get(i);
        } else
        {
            // The instance is put into a reserved slot before its fields are read.
            int j = slotlist.appendPlaceholder();
            DeliveryStatus deliverystatus = new DeliveryStatus();
            slotlist.set(j, deliverystatus);
            deliverystatus.setDeliveryService(parcel.readString());
            deliverystatus.setDriverName(parcel.readString());
            // This long is the status's own id field, separate from the int instance id read
            // first.
            deliverystatus.setId(parcel.readLong());
            deliverystatus.setDriverPhoneNumber(parcel.readString());
            deliverystatus.setStatus(parcel.readString());
            slotlist.set(i, deliverystatus);
            return deliverystatus;
        }
    }

    public static void write(DeliveryStatus deliverystatus, Parcel parcel, int i, SlotList slotlist)
    {
        // indexOf returns -1 for an unseen instance; otherwise the id alone stands in for the
        // object.
        int j = slotlist.indexOf(deliverystatus);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(slotlist.append(deliverystatus));
            parcel.writeString(deliverystatus.getDeliveryService());
            parcel.writeString(deliverystatus.getDriverName());
            // Written as a long so that it lines up with readLong in read.
            parcel.writeLong(deliverystatus.getId());
            parcel.writeString(deliverystatus.getDriverPhoneNumber());
            parcel.writeString(deliverystatus.getStatus());
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public DeliveryStatus getParcel()
    {
        return deliveryStatus;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Fresh SlotList per top-level write, so ids are local to one parcel.
        write(deliveryStatus, parcel, i, new SlotList());
    }

}
