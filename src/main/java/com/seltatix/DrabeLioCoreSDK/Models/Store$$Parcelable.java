/*
 * Lets Android carry a Store in a Parcel. writeToParcel and CREATOR each start a fresh SlotList
 * and hand it to the static write and read. The stream holds an int slot index, then, only the
 * first time a store is seen, its JSON string, and read must take them in that same order.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Store. The store goes into the parcel as one JSON string, after its slot index.
 */
public class Store$$Parcelable implements Parcelable, ParcelHolder {

    private static final Gson GSON = new Gson();

    private final Store store$$0;

    public Store$$Parcelable(Store store) {
        this.store$$0 = store;
    }

    /** An instance already written in this parcel is sent as its slot index only. */
    public static void write(Store store, Parcel parcel, int flags, SlotList slotList) {
        // A store already in this SlotList is written as its index alone, so one instance appears
        // once per parcel.
        int index = slotList.indexOf(store);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        // The index from append goes out before the JSON so that read knows which slot to fill; a
        // null store is written as a null string.
        parcel.writeInt(slotList.append(store));
        parcel.writeString(store == null ? null : GSON.toJson(store));
    }

    public static Store read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        // A filled index is a back-reference, and a placeholder means that object is still being
        // built.
        if (slotList.hasIndex(index)) {
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Store) slotList.get(index);
        }
        String json = parcel.readString();
        Store store = json == null ? null : GSON.fromJson(json, Store.class);
        // Recording the parsed store lets later back-references to this index return the same
        // instance.
        slotList.set(index, store);
        return store;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(store$$0, parcel, flags, new SlotList());
    }

    @Override
    public Store getParcel() {
        return store$$0;
    }

    public static final Creator<Store$$Parcelable> CREATOR = new Creator<Store$$Parcelable>() {
        @Override
        public Store$$Parcelable createFromParcel(Parcel parcel) {
            return new Store$$Parcelable(read(parcel, new SlotList()));
        }

        @Override
        public Store$$Parcelable[] newArray(int size) {
            return new Store$$Parcelable[size];
        }
    };
}
