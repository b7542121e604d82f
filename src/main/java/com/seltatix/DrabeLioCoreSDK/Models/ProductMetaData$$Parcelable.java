/*
 * Writes a ProductMetaData key/value pair to an Android Parcel and reads it back. It uses a
 * SlotList shared with the calling wrappers: an instance already written in the pass is sent as
 * its index only, and it is read back as the same object. Both fields are private and are reached
 * by name through InjectionUtil.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class ProductMetaData$$Parcelable
    implements Parcelable, ParcelHolder {

  private ProductMetaData metaData;

  public ProductMetaData$$Parcelable(ProductMetaData metaData) {
    this.metaData = metaData;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(metaData, parcel, flags, new SlotList());
  }

  @SuppressWarnings("WeakerAccess")
  public static void write(ProductMetaData metaData, Parcel parcel, int flags, SlotList slotList) {
    // -1 means this instance has not yet been written in the current pass.
    int identity = slotList.indexOf(metaData);
    if (identity == -1) {
      identity = slotList.append(metaData);
      parcel.writeInt(identity);
      // The value is written before the key, and read takes them in this same order; the two sides
      // must stay in step.
      parcel.writeString((String) InjectionUtil.getField(String.class, ProductMetaData.class, metaData, "val"));
      parcel.writeString((String) InjectionUtil.getField(String.class, ProductMetaData.class, metaData, "key"));
    } else {
      // Back-reference: only the index of the earlier full record is written.
      parcel.writeInt(identity);
    }

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ProductMetaData getParcel() {
    return metaData;
  }

  public static final Parcelable.Creator<ProductMetaData$$Parcelable>
     CREATOR = new Parcelable.Creator<ProductMetaData$$Parcelable>() {
    @SuppressWarnings("unchecked")
    @Override
    public ProductMetaData$$Parcelable createFromParcel(Parcel parcel) {
      return new ProductMetaData$$Parcelable(ProductMetaData$$Parcelable.read(parcel, new SlotList()));
    }

    @Override
    public ProductMetaData$$Parcelable[] newArray(int size) {
      return new ProductMetaData$$Parcelable[size];
    }
  };

  @SuppressWarnings("WeakerAccess")
  public static ProductMetaData read(Parcel parcel, SlotList slotList) {
    int id = parcel.readInt();
    // An existing slot means this pair was already read in this pass; a slot still marked as a
    // placeholder has no finished object to return.
    if (slotList.hasIndex(id)) {
      if (slotList.isPlaceholder(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ProductMetaData) slotList.get(id);
      }
    }
    // The slot is reserved and filled before the fields are read, and it is set again under id
    // once both strings are in place.
    int loopIndex = slotList.appendPlaceholder();
    ProductMetaData metaData = new ProductMetaData();
    slotList.set(loopIndex, metaData);
    InjectionUtil.setField(ProductMetaData.class, metaData, "val", parcel.readString());
    InjectionUtil.setField(ProductMetaData.class, metaData, "key", parcel.readString());
    // Registers the result under the identity that write assigned, so later back-references return
    // this instance.
    slotList.set(id, metaData);
    return metaData;
  }
}
