/*
 * Lets a Basket travel in an Android Parcel. writeToParcel and createFromParcel each start a fresh
 * SlotList, and write and read record every basket they handle in it. A basket seen twice in one
 * parcel is therefore written once and read back as the same object. For a new basket, write puts
 * the slot index first, then the Gson JSON (or null). read takes the index and either returns the
 * recorded object or parses the JSON, so both must walk the values in the same order.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Basket. The basket goes into the parcel as one JSON string, after its slot index.
 */
public class Basket$$Parcelable implements Parcelable, ParcelHolder {

    private static final Gson GSON = new Gson();

    private final Basket basket$$0;

    public Basket$$Parcelable(Basket basket) {
        this.basket$$0 = basket;
    }

    /** An instance already written in this parcel is sent as its slot index only. */
    public static void write(Basket basket, Parcel parcel, int flags, SlotList slotList) {
        int index = slotList.indexOf(basket);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        parcel.writeInt(slotList.append(basket));
        // A null basket still takes a slot and is written as a null string, which read turns back
        // into null.
        parcel.writeString(basket == null ? null : GSON.toJson(basket));
    }

    public static Basket read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        if (slotList.hasIndex(index)) {
            // Reaching a slot that is still a placeholder means an object refers back to one still
            // being built, and reading stops with an exception.
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Basket) slotList.get(index);
        }
        String json = parcel.readString();
        Basket basket = json == null ? null : GSON.fromJson(json, Basket.class);
        // Recording the result under the written index lets later references to the same basket
        // resolve to this object.
        slotList.set(index, basket);
        return basket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(basket$$0, parcel, flags, new SlotList());
    }

    @Override
    public Basket getParcel() {
        return basket$$0;
    }

    public static final Creator<Basket$$Parcelable> CREATOR = new Creator<Basket$$Parcelable>() {
        @Override
        public Basket$$Parcelable createFromParcel(Parcel parcel) {
            return new Basket$$Parcelable(read(parcel, new SlotList()));
        }

        @Override
        public Basket$$Parcelable[] newArray(int size) {
            return new Basket$$Parcelable[size];
        }
    };
}
