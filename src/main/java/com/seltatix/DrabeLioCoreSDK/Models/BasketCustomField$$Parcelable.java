/*
 * Carries a BasketCustomField through an Android Parcel. write registers the object in a SlotList
 * and writes the index it received, then six values in a fixed order. read takes that index back
 * and either returns the instance already stored there or builds a new one from the same six
 * values in the same order. The SlotList is handed down through nested calls, so an object met
 * twice in one parcel is written in full only once; writeToParcel and the CREATOR each begin with
 * a new list.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class BasketCustomField$$Parcelable
    implements Parcelable, ParcelHolder<BasketCustomField>
{

    @Override
    public BasketCustomField getParcel() {
        return basketCustomField;
    }

    private BasketCustomField basketCustomField;
    /**
     * Android calls createFromParcel to rebuild the wrapper; because the SlotList starts empty,
     * indices only ever point at objects read from this same parcel.
     */
    public final static Parcelable.Creator<BasketCustomField$$Parcelable> CREATOR = new Parcelable.Creator<BasketCustomField$$Parcelable>() {


        @Override
        public BasketCustomField$$Parcelable createFromParcel(Parcel parcel) {
            return new BasketCustomField$$Parcelable(BasketCustomField$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public BasketCustomField$$Parcelable[] newArray(int size) {
            return new BasketCustomField$$Parcelable[size] ;
        }

    }
    ;

    public BasketCustomField$$Parcelable(BasketCustomField basketCustomField) {
        this.basketCustomField = basketCustomField;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BasketCustomField$$Parcelable.write(basketCustomField, parcel, flags, new SlotList());
    }

    /**
     * When field is already in slotList, only its earlier index is written, so a second occurrence
     * costs one int; otherwise the new index comes before the values. field must be non-null,
     * because its getters are called directly, and required goes out as 1 or 0.
     */
    public static void write(BasketCustomField field, Parcel parcel, int flags, SlotList slotList) {
        int indexOfExisting;
        indexOfExisting = slotList.indexOf(field);
        if (indexOfExisting != -1) {
            parcel.writeInt(indexOfExisting);
            return;
        }
        parcel.writeInt(slotList.append(field));
        parcel.writeInt(((field.isRequired())?1:0));
        parcel.writeString(((field.getScope())));
        parcel.writeLong(((field.getId())));
        parcel.writeString(((field.getLabel())));
        parcel.writeString(((field.getValidationRegex())));
        parcel.writeString(((field.getValue())));
    }

    /**
     * Must take values in exactly the order write produced them (required, scope, id, label,
     * validationRegex, value); reordering one side alone shifts every later value into the wrong
     * setter.
     */
    public static BasketCustomField read(Parcel parcel, SlotList slotList) {
        BasketCustomField field;
        final int reservation = parcel.readInt();
        if (slotList.hasIndex(reservation)) {
            // A placeholder at this index means that object is still being read further up the
            // call chain, so there is no finished instance to return.
            if (slotList.isPlaceholder(reservation)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BasketCustomField) slotList.get(reservation));
        }
        // reserve a slot so that back references to this instance resolve while it is being read
        final int index = slotList.appendPlaceholder();
        field = new BasketCustomField();
        slotList.set(index, field);
        // Only 1 reads as true; any other int gives false.
        field.setRequired((parcel.readInt()==1?true:false));
        field.setScope(((parcel.readString())));
        field.setId(((parcel.readLong())));
        field.setLabel(((parcel.readString())));
        field.setValidationRegex(((parcel.readString())));
        field.setValue(((parcel.readString())));
        slotList.set(reservation, field);
        return field;
    }

}
