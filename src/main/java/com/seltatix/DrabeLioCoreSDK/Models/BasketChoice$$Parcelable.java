/*
 * Lets a BasketChoice travel in an Android Parcel. write sends a slot index, then the fields from
 * basketChoiceId to cost, then customFields as a count followed by each entry. The entries go
 * through CustomChoiceField$$Parcelable with the same SlotList, so a field object repeated within
 * one parcel is sent once. read mirrors that sequence exactly, so any field added to or moved in
 * write must change in read as well. writeToParcel and createFromParcel each begin a new SlotList,
 * so sharing never spans parcels.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for BasketChoice. Fields go in declaration order; customFields share the slot list.
 */
public class BasketChoice$$Parcelable implements Parcelable, ParcelHolder {

    private final BasketChoice basketChoice$$0;

    public BasketChoice$$Parcelable(BasketChoice basketChoice) {
        this.basketChoice$$0 = basketChoice;
    }

    /** An instance already written in this parcel is sent as its slot index only. */
    public static void write(BasketChoice basketChoice, Parcel parcel, int flags, SlotList slotList) {
        int index = slotList.indexOf(basketChoice);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        // The slot is claimed with append before any field is written, the same order in which
        // read claims its slot.
        parcel.writeInt(slotList.append(basketChoice));
        parcel.writeLong(basketChoice.basketChoiceId);
        parcel.writeLong(basketChoice.optionId);
        parcel.writeString(basketChoice.name);
        parcel.writeInt(basketChoice.metric);
        parcel.writeInt(basketChoice.indent);
        parcel.writeInt(basketChoice.quantity);
        parcel.writeDouble(basketChoice.cost);
        if (basketChoice.customFields == null) {
            // -1 marks a null list so that read can tell it apart from an empty one, which is
            // written as 0.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(basketChoice.customFields.size());
            for (CustomChoiceField item : basketChoice.customFields) {
                CustomChoiceField$$Parcelable.write(item, parcel, flags, slotList);
            }
        }
    }

    public static BasketChoice read(Parcel parcel, SlotList slotList) {
        int index = parcel.readInt();
        if (slotList.hasIndex(index)) {
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BasketChoice) slotList.get(index);
        }
        // The slot is claimed and filled with the still-empty object before its fields are read.
        // This keeps the slot order in step with write, where append also came before the fields.
        int placeholder = slotList.appendPlaceholder();
        BasketChoice basketChoice = new BasketChoice();
        slotList.set(placeholder, basketChoice);
        basketChoice.basketChoiceId = parcel.readLong();
        basketChoice.optionId = parcel.readLong();
        basketChoice.name = parcel.readString();
        basketChoice.metric = parcel.readInt();
        basketChoice.indent = parcel.readInt();
        basketChoice.quantity = parcel.readInt();
        basketChoice.cost = parcel.readDouble();
        int customFieldsSize = parcel.readInt();
        // A negative count gives a null list, and 0 gives an empty list.
        if (customFieldsSize >= 0) {
            basketChoice.customFields = new ArrayList<>(customFieldsSize);
            for (int i = 0; i < customFieldsSize; i++) {
                basketChoice.customFields.add(CustomChoiceField$$Parcelable.read(parcel, slotList));
            }
        } else {
            basketChoice.customFields = null;
        }
        // Stores the finished choice under the index written in the parcel, so later references to
        // that index return it.
        slotList.set(index, basketChoice);
        return basketChoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(basketChoice$$0, parcel, flags, new SlotList());
    }

    @Override
    public BasketChoice getParcel() {
        return basketChoice$$0;
    }

    public static final Creator<BasketChoice$$Parcelable> CREATOR = new Creator<BasketChoice$$Parcelable>() {
        @Override
        public BasketChoice$$Parcelable createFromParcel(Parcel parcel) {
            return new BasketChoice$$Parcelable(read(parcel, new SlotList()));
        }

        @Override
        public BasketChoice$$Parcelable[] newArray(int size) {
            return new BasketChoice$$Parcelable[size];
        }
    };
}
