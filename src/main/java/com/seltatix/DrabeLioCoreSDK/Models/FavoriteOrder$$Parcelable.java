/*
 * Parcels a FavoriteOrder together with its nested OrderProduct list and Store by calling their
 * own Parcelable helpers inline. write emits an instance id, then name, the product list (a count
 * or -1 for null, then each product), vendorId, two flags as 1 or 0, favoriteOrderId, the store
 * and vendorName, and read takes them back in exactly that order. The nested helpers receive the
 * same SlotList, so an object that occurs more than once anywhere in the tree is written once and
 * then referred to by id.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class FavoriteOrder$$Parcelable
    implements Parcelable, ParcelHolder
{

    private FavoriteOrder favoriteOrder;
    public static final android.os.Parcelable.Creator<FavoriteOrder$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public FavoriteOrder$$Parcelable createFromParcel(Parcel parcel)
        {
            // Reading the whole tree starts from a single empty SlotList that all the nested reads
            // share.
            return new FavoriteOrder$$Parcelable(FavoriteOrder$$Parcelable.read(parcel, new SlotList()));
        }

        public FavoriteOrder$$Parcelable[] newArray(int i)
        {
            return new FavoriteOrder$$Parcelable[i];
        }

    }
;

    public FavoriteOrder$$Parcelable(FavoriteOrder favoriteOrder1)
    {
        favoriteOrder = favoriteOrder1;
    }

    public static FavoriteOrder read(Parcel parcel, SlotList slotlist)
    {
        int i = parcel.readInt();
        // A known id returns the earlier order, and a slot still held by a placeholder throws.
        if (slotlist.hasIndex(i)) {
            if (slotlist.isPlaceholder(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FavoriteOrder) slotlist.get(i);
        } else
        {
            int j = slotlist.appendPlaceholder();
            FavoriteOrder favoriteorder = new FavoriteOrder();
            // The order is stored in its slot before the nested products and store are read with
            // the same list.
            slotlist.set(j, favoriteorder);
            favoriteorder.name = parcel.readString();
            ArrayList arraylist;
            // -1 restores a null list and 0 an empty one; each product is read by
            // OrderProduct$$Parcelable with the shared list, so a product that appears twice
            // resolves to one object.
            int k = parcel.readInt();
            if (k < 0)
                arraylist = null;
            else
            {
                arraylist = new ArrayList(k);
                for (int l = 0; l < k; l++)
                    arraylist.add(OrderProduct$$Parcelable.read(parcel, slotlist));
            }

            favoriteorder.orderProducts = arraylist;
            favoriteorder.vendorId = parcel.readLong();
            boolean flag;
            // Only 1 decodes as true, first for online and then for disabled.
            if (parcel.readInt() == 1)
                flag = true;
            else
                flag = false;
            favoriteorder.online = flag;
            if (parcel.readInt() == 1)
                flag = true;
            else
                flag = false;
            favoriteorder.disabled = flag;
            favoriteorder.favoriteOrderId = parcel.readLong();
            // The store must be read at this point, after favoriteOrderId and before vendorName,
            // to match where write emits it.
            favoriteorder.store = Store$$Parcelable.read(parcel, slotlist);
            favoriteorder.vendorName = parcel.readString();
            // Registered under the stream id so that later references in this parcel return this
            // order.
            slotlist.set(i, favoriteorder);
            return favoriteorder;
        }
    }

    public static void write(FavoriteOrder favoriteorder, Parcel parcel, int i, SlotList slotlist)
    {
        // -1 means not yet written; a known order is emitted as its id only.
        int j = slotlist.indexOf(favoriteorder);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            int k = slotlist.append(favoriteorder);
            parcel.writeInt(k);
            parcel.writeString(favoriteorder.name);
            if (favoriteorder.orderProducts == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(favoriteorder.orderProducts.size());
                java.util.Iterator iterator = favoriteorder.orderProducts.iterator();
                // Loops until the iterator is exhausted, writing each product with the same flags
                // and SlotList so that repeated products shrink to their ids.
                do
                {
                    if (!iterator.hasNext())
                        break;
                    OrderProduct orderproduct = (OrderProduct)iterator.next();
                    OrderProduct$$Parcelable.write(orderproduct, parcel, i, slotlist);
                } while (true);
            }
            parcel.writeLong(favoriteorder.vendorId);
            int l;
            // Both flags are encoded as 1 for true and 0 for false, with l reused.
            if (favoriteorder.online)
                l = 1;
            else
                l = 0;
            parcel.writeInt(l);
            if (favoriteorder.disabled)
                l = 1;
            else
                l = 0;
            parcel.writeInt(l);
            parcel.writeLong(favoriteorder.favoriteOrderId);
            // The store is written with the shared SlotList, so a Store already written earlier in
            // this parcel is emitted as its id.
            Store$$Parcelable.write(favoriteorder.store, parcel, i, slotlist);
            parcel.writeString(favoriteorder.vendorName);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public FavoriteOrder getParcel()
    {
        return favoriteOrder;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write gets a new SlotList, so ids are never shared between parcels.
        write(favoriteOrder, parcel, i, new SlotList());
    }

}
