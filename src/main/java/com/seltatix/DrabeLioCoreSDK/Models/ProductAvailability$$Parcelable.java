/*
 * Writes a ProductAvailability into a Parcel and reads it back using the same SlotList scheme as
 * the other parcel wrappers: write emits the object's slot index first and, for an instance
 * already seen in this parcel, nothing else. read returns the already-built instance for a known
 * index and otherwise fills a new object from three flags and three strings. The field order in
 * read and write is the wire format and must change on both sides together.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class ProductAvailability$$Parcelable
        implements Parcelable, ParcelHolder<ProductAvailability> {
    private ProductAvailability productAvailability;

    public static final Parcelable.Creator<ProductAvailability$$Parcelable> CREATOR = new Parcelable.Creator<ProductAvailability$$Parcelable>() {
        @Override
        public ProductAvailability$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductAvailability$$Parcelable(ProductAvailability$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public ProductAvailability$$Parcelable[] newArray(int i) {
            return new ProductAvailability$$Parcelable[i];
        }
    };

    public ProductAvailability$$Parcelable(ProductAvailability productAvailability) {
        this.productAvailability = productAvailability;
    }

    /**
     * Product$$Parcelable calls this with its own SlotList, so an availability shared by several
     * products in one parcel comes back as a single object.
     */
    public static ProductAvailability read(Parcel parcel, SlotList slotList) {
        int identity = parcel.readInt();
        if (slotList.hasIndex(identity)) {
            if (!slotList.isPlaceholder(identity)) {
                return (ProductAvailability) slotList.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int appendPlaceholder = slotList.appendPlaceholder();
        ProductAvailability productAvailability = new ProductAvailability();
        slotList.set(appendPlaceholder, productAvailability);
        // Booleans travel as ints, and only 1 reads as true; the order here mirrors write.
        productAvailability.always = parcel.readInt() == 1;
        productAvailability.endDate = parcel.readString();
        productAvailability.now = parcel.readInt() == 1;
        productAvailability.description = parcel.readString();
        productAvailability.isDisabled = parcel.readInt() == 1;
        productAvailability.startDate = parcel.readString();
        // Stores the finished object under the identity read from the parcel, so later references
        // by that index return it.
        slotList.set(identity, productAvailability);
        return productAvailability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.productAvailability, parcel, i, new SlotList());
    }

    public static void write(ProductAvailability productAvailability, Parcel parcel, int flags, SlotList slotList) {
        // A repeat instance is written as its index alone; read resolves that index to the object
        // built the first time.
        int index = slotList.indexOf(productAvailability);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        parcel.writeInt(slotList.append(productAvailability));
        parcel.writeInt(productAvailability.always ? 1 : 0);
        parcel.writeString(productAvailability.endDate);
        parcel.writeInt(productAvailability.now ? 1 : 0);
        parcel.writeString(productAvailability.description);
        parcel.writeInt(productAvailability.isDisabled ? 1 : 0);
        parcel.writeString(productAvailability.startDate);
    }

    @Override
    public ProductAvailability getParcel() {
        return this.productAvailability;
    }
}
