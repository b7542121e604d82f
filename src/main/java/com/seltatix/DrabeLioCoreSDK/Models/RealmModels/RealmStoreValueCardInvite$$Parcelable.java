/*
 * Writes a RealmStoreValueCardInvite into an Android Parcel and rebuilds it from one. The
 * Parcelable wrapper passes its held instance to the static write and read methods. Both methods
 * share a SlotList of instances already handled, so an instance that appears again is written as
 * an index only and read back as the same object. read must take fields in exactly the order write
 * puts them in.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.parcel.SlotList;
import app.parcel.ParcelHolder;

import org.parceler.ParcelerRuntimeException;

public class RealmStoreValueCardInvite$$Parcelable implements Parcelable, ParcelHolder {
    public static final Parcelable.Creator<RealmStoreValueCardInvite$$Parcelable> CREATOR = new Parcelable.Creator<RealmStoreValueCardInvite$$Parcelable>() {
        @Override
        public RealmStoreValueCardInvite$$Parcelable createFromParcel(Parcel parcel) {
            return new RealmStoreValueCardInvite$$Parcelable(RealmStoreValueCardInvite$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public RealmStoreValueCardInvite$$Parcelable[] newArray(int size) {
            return new RealmStoreValueCardInvite$$Parcelable[size];
        }
    };
    private RealmStoreValueCardInvite realmStoreValueCardInvite$$0;

    @Override
    public int describeContents() {
        return 0;
    }

    public RealmStoreValueCardInvite$$Parcelable(RealmStoreValueCardInvite realmStoreValueCardInvite) {
        this.realmStoreValueCardInvite$$0 = realmStoreValueCardInvite;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh SlotList per top-level write restarts the index numbering, which matches the
        // fresh list that createFromParcel hands to read.
        write(this.realmStoreValueCardInvite$$0, parcel, flags, new SlotList());
    }

    public static void write(RealmStoreValueCardInvite realmStoreValueCardInvite, Parcel parcel, int flags, SlotList slotList) {
        // An instance already in the list is written as just its index, and read turns that index
        // back into the earlier object instead of building a copy.
        int indexOf = slotList.indexOf(realmStoreValueCardInvite);
        if (indexOf != -1) {
            parcel.writeInt(indexOf);
            return;
        }
        // The new index goes out before the fields so that read can reserve the same slot before
        // it reads any nested object.
        int append = slotList.append(realmStoreValueCardInvite);
        parcel.writeInt(append);
        parcel.writeDouble(realmStoreValueCardInvite.getAmount());
        parcel.writeString(realmStoreValueCardInvite.getInvitationType());
        // The gift card is written inline between the type and the id, and it shares slotList so
        // that references to instances already written stay as indexes.
        RealmStorePendingValueCard$$Parcelable.write(realmStoreValueCardInvite.getGiftCard(), parcel, flags, slotList);
        parcel.writeLong(realmStoreValueCardInvite.getInvitationId());
        parcel.writeSerializable(realmStoreValueCardInvite.getInvitationDate());
        parcel.writeString(realmStoreValueCardInvite.getStatus());
    }

    @Override
    public RealmStoreValueCardInvite getParcel() {
        return this.realmStoreValueCardInvite$$0;
    }

    public static RealmStoreValueCardInvite read(Parcel parcel, SlotList slotList) {
        int readInt = parcel.readInt();
        // A known index that still holds a placeholder means the object is referenced while it is
        // still being built, and this reader rejects that case.
        if (slotList.hasIndex(readInt)) {
            if (!slotList.isPlaceholder(readInt)) {
                return (RealmStoreValueCardInvite) slotList.get(readInt);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The slot is reserved and filled with the new, empty instance before any field is read,
        // so nested reads that point back to this invite get this same object.
        int appendPlaceholder = slotList.appendPlaceholder();
        RealmStoreValueCardInvite realmStoreValueCardInvite = new RealmStoreValueCardInvite();
        slotList.set(appendPlaceholder, realmStoreValueCardInvite);
        // The order here must match write: amount, type, gift card, id, date, status. Any mismatch
        // shifts every read that follows.
        realmStoreValueCardInvite.setAmount(parcel.readDouble());
        realmStoreValueCardInvite.setInvitationType(parcel.readString());
        realmStoreValueCardInvite.setGiftCard(RealmStorePendingValueCard$$Parcelable.read(parcel, slotList));
        realmStoreValueCardInvite.setInvitationId(parcel.readLong());
        realmStoreValueCardInvite.setInvitationDate((Date) parcel.readSerializable());
        realmStoreValueCardInvite.setStatus(parcel.readString());
        slotList.set(readInt, realmStoreValueCardInvite);
        return realmStoreValueCardInvite;
    }
}
