/*
 * Serializes a ProductModifier into an Android Parcel and rebuilds it, including its nested
 * metadata, availability and modifier categories. write emits an identity int and then every field
 * in a fixed order. read takes them in that same order, so adding or moving a field means changing
 * both methods together. Lists and maps are written with a size prefix, where -1 means null, and
 * booleans travel as the ints 1 or 0. A SlotList passed down the whole tree lets an instance
 * reachable twice be written once and read back as a single object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.MapsUtil;
import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class ProductModifier$$Parcelable implements Parcelable, ParcelHolder {

  private ProductModifier modifier;

  public ProductModifier$$Parcelable(ProductModifier modifier) {
    this.modifier = modifier;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(modifier, parcel, flags, new SlotList());
  }

  @SuppressWarnings("WeakerAccess")
  public static void write(ProductModifier modifier, Parcel parcel, int flags, SlotList slotList) {
    // -1 means this modifier has not been written in the current pass, so its full body follows.
    int identity = slotList.indexOf(modifier);

    if (identity == -1) {
      identity = slotList.append(modifier);
      parcel.writeInt(identity);

      List<ProductMetaData> metaDataList = modifier.metaDataList;
      if (metaDataList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(metaDataList.size());

        for (Object metaDatum : modifier.metaDataList) {
          ProductMetaData$$Parcelable.write((ProductMetaData) metaDatum, parcel, flags, slotList);
        }
      }
      parcel.writeDouble(modifier.cost);
      parcel.writeString(modifier.caloriesSeparator);

      if (modifier.imageFiles == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(modifier.imageFiles.size());

        for (java.util.Map.Entry<String, String> mapEntry : modifier.imageFiles.entrySet()) {
          parcel.writeString(mapEntry.getKey());
          parcel.writeString(mapEntry.getValue());
        }
      }

      parcel.writeLong(modifier.modifierId);
      parcel.writeLong(modifier.modifierChainId);

      // Two-level map: for each outer key, an inner size follows (-1 for a null inner map) and
      // then the inner pairs. For example, {"en": {"a": "b"}} writes 1, "en", 1, "a", "b".
      if (modifier.menuLabelsHash == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(modifier.menuLabelsHash.size());

        for (java.util.Map.Entry<java.lang.String, java.util.Map<java.lang.String, java.lang.String>> mapEntry : modifier.menuLabelsHash.entrySet()) {
          parcel.writeString(mapEntry.getKey());
          if (mapEntry.getValue() == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(mapEntry.getValue().size());

            for (java.util.Map.Entry<java.lang.String, java.lang.String> labelEntry : mapEntry.getValue().entrySet()) {
              parcel.writeString(labelEntry.getKey());
              parcel.writeString(labelEntry.getValue());
            }
          }
        }
      }
      // Booleans are written as 1 or 0; read treats only 1 as true.
      parcel.writeInt(modifier.adjustsParentPrice ? 1 : 0);
      // The nested availability is written inline at this exact position by its own wrapper, using
      // the same flags and slotList.
      ProductModifierAvailability$$Parcelable.write(modifier.modifierAvailability, parcel, flags, slotList);
      parcel.writeInt(modifier.isDefault ? 1 : 0);

      if (modifier.modifierCategories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(modifier.modifierCategories.size());

        for (ProductModifierCategory modifierCategory : modifier.modifierCategories) {
          // Categories share the slotList, so a modifier that one of them reaches again is written
          // only as a back-reference.
          ProductModifierCategory$$Parcelable.write(modifierCategory, parcel, flags, slotList);
        }
      }
      parcel.writeInt(modifier.adjustsParentCalories ? 1 : 0);
      parcel.writeString(modifier.name);
      parcel.writeString(modifier.baseCalories);
      parcel.writeString(modifier.maxCalories);
      parcel.writeInt(modifier.hideChoiceCost ? 1 : 0);

    } else {
      // This modifier was already written in this pass, so only its identity goes out.
      parcel.writeInt(identity);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ProductModifier getParcel() {
    return modifier;
  }

  public static final Parcelable.Creator<ProductModifier$$Parcelable> CREATOR = new Parcelable.Creator<ProductModifier$$Parcelable>() {
    @SuppressWarnings("unchecked")
    @Override
    public ProductModifier$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh SlotList matches the one writeToParcel starts with, so identities line up between
      // the two sides.
      return new ProductModifier$$Parcelable(ProductModifier$$Parcelable.read(parcel, new SlotList()));
    }

    @Override
    public ProductModifier$$Parcelable[] newArray(int size) {
      return new ProductModifier$$Parcelable[size];
    }
  };

  @SuppressWarnings("WeakerAccess")
  public static ProductModifier read(Parcel parcel, SlotList slotList) {
    int id = parcel.readInt();
    // A known id is a back-reference. A slot still marked as a placeholder has no finished object
    // to hand back, so reading stops with an exception.
    if (slotList.hasIndex(id)) {
      if (slotList.isPlaceholder(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ProductModifier) slotList.get(id);
      }
    }
    // The empty modifier is registered before any nested reads, so a child that refers back to it
    // finds this instance.
    int loopIndex = slotList.appendPlaceholder();
    ProductModifier modifier = new ProductModifier();
    slotList.set(loopIndex, modifier);

    // d is reused as the size prefix for each collection in turn; a negative value leaves the
    // matching local null.
    int d = parcel.readInt();

    List<ProductMetaData> l = null;
    if (d < 0) {

    } else {
      l = new ArrayList<>(d);
      for (int i = 0; i < d; i++) {
        l.add(ProductMetaData$$Parcelable.read(parcel, slotList));
      }
    }
    modifier.metaDataList = l;
    modifier.cost = parcel.readDouble();
    modifier.caloriesSeparator = parcel.readString();
    d = parcel.readInt();
    java.util.Map<java.lang.String, java.lang.String> m = null;
    if (d < 0) {

    } else {
      m = new HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(d));
      for (int i = 0; i < d; i++) {
        m.put(parcel.readString(), parcel.readString());
      }
    }
    modifier.imageFiles = m;
    modifier.modifierId = parcel.readLong();
    modifier.modifierChainId = parcel.readLong();
    d = parcel.readInt();

    java.util.Map<java.lang.String, java.util.Map<java.lang.String, java.lang.String>> l0 = null;
    if (d < 0) {

    } else {
      // Each outer entry reads its key, then the inner size, then the inner pairs; a negative
      // inner size stores null under that key.
      l0 = new HashMap<java.lang.String, java.util.Map<java.lang.String, java.lang.String>>(MapsUtil.initialHashMapCapacity(d));
      for (int i = 0; i < d; i++) {
        java.lang.String key = null;
        key = parcel.readString();
        int l1 = parcel.readInt();

        java.util.Map<java.lang.String, java.lang.String> labels = null;
        if (l1 < 0) {

        } else {
          labels = new HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(l1));
          for (int j = 0; j < l1; j++) {
            java.lang.String labelKey = null;
            labelKey = parcel.readString();
            java.lang.String labelValue = parcel.readString();
            labels.put(labelKey, labelValue);
          }
        }

        l0.put(key, labels);
      }

    }
    modifier.menuLabelsHash = l0;
    // Only 1 reads as true, so any other int gives false.
    modifier.adjustsParentPrice = parcel.readInt() == 1;
    // This read must sit between adjustsParentPrice and isDefault to match the order in write.
    modifier.modifierAvailability = ProductModifierAvailability$$Parcelable.read(parcel, slotList);
    modifier.isDefault = parcel.readInt() == 1;
    d = parcel.readInt();

    List<ProductModifierCategory> l1 = null;
    if (d < 0) {

    } else {
      l1 = new ArrayList<>(d);
      for (int i = 0; i < d; i++) {
        l1.add(ProductModifierCategory$$Parcelable.read(parcel, slotList));
      }
    }
    modifier.modifierCategories = l1;
    modifier.adjustsParentCalories = parcel.readInt() == 1;
    modifier.name = parcel.readString();
    modifier.baseCalories = parcel.readString();
    modifier.maxCalories = parcel.readString();
    modifier.hideChoiceCost = parcel.readInt() == 1;
    // Registers the complete modifier under the identity that write assigned, for later
    // back-references.
    slotList.set(id, modifier);
    return modifier;
  }

}
