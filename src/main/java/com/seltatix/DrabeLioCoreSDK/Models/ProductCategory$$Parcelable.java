/*
 * Flattens a ProductCategory into an Android Parcel and rebuilds it, wrapping the object so it can
 * travel as a Parcelable. write and read must visit the fields in exactly the same order, because
 * the Parcel holds no field names, only a run of ints, longs and strings. Both sides share a
 * SlotList that gives each object an integer identity. The first time an object is met it is
 * written in full under a new identity, later meetings write only that identity, and read maps the
 * identity back to the same instance. Nested metadata and products go through their own write and
 * read methods with the same SlotList, so objects shared within the tree stay shared.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.InjectionUtil;
import org.parceler.MapsUtil;
import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class ProductCategory$$Parcelable implements Parcelable, ParcelHolder {

  private ProductCategory productCategory;

  public ProductCategory$$Parcelable(ProductCategory productCategory) {
    this.productCategory = productCategory;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(productCategory, parcel, flags, new SlotList());
  }

  @SuppressWarnings("WeakerAccess")
  public static void write(ProductCategory productCategory, Parcel parcel, int flags, SlotList slotList) {
    // indexOf gives -1 when this object has not been written yet in the current pass; any other
    // value points at an earlier full record.
    int identity = slotList.indexOf(productCategory);

    if(identity == -1) {
      identity = slotList.append(productCategory);
      // The identity comes first so read can tell a full record from a back-reference before it
      // decodes anything else.
      parcel.writeInt(identity);

      if(productCategory.imagesHash == null) {
        // A size of -1 marks a null map, which differs from an empty map written as 0; read turns
        // any negative size back into null.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(productCategory.imagesHash.size());

        // Each entry is written as its key string and then its value string. Read puts them into a
        // HashMap, so this iteration order is not kept.
        for(java.util.Map.Entry<java.lang.String, java.lang.String> mapEntry : productCategory.imagesHash.entrySet()) {
          parcel.writeString(mapEntry.getKey());
          parcel.writeString(mapEntry.getValue());
        }
      }
      if(productCategory.metaDataList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(productCategory.metaDataList.size());

        for(ProductMetaData metaDatum : productCategory.metaDataList) {
          ProductMetaData$$Parcelable.write(metaDatum, parcel, flags, slotList);
        }
      }
      // Private fields are accessed through InjectionUtil by field name. These strings must match
      // the declarations in ProductCategory.
      parcel.writeLong((Long) InjectionUtil.getField(Long.TYPE, ProductCategory.class, productCategory, "productCategoryId"));
      parcel.writeString((String) InjectionUtil.getField(String.class, ProductCategory.class, productCategory, "imageBaseUrl"));
      parcel.writeString((String) InjectionUtil.getField(String.class, ProductCategory.class, productCategory, "imageUrl"));
      parcel.writeString(productCategory.description);
      parcel.writeString(productCategory.slug);
      if(productCategory.products == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(productCategory.products.size());

        for(Product product : productCategory.products) {
          Product$$Parcelable.write(product, parcel, flags, slotList);
        }
      }
      // getName returns TextFormatter.formatName(name), not the raw field, so the formatted form
      // is what read later passes to setName.
      parcel.writeString(productCategory.getName());
    } else {
      // A repeat of an instance already written in this pass emits only its identity, so shared
      // references and cycles are not written twice.
      parcel.writeInt(identity);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ProductCategory getParcel() {
    return productCategory;
  }

  public static final Parcelable.Creator<ProductCategory$$Parcelable> CREATOR = new Parcelable.Creator<ProductCategory$$Parcelable>() {
    @SuppressWarnings("unchecked")
    @Override
    public ProductCategory$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh SlotList for each top-level read matches the fresh one that writeToParcel uses, so
      // identities start from the same point on both sides.
      return new ProductCategory$$Parcelable(ProductCategory$$Parcelable.read(parcel, new SlotList()));
    }

    @Override
    public ProductCategory$$Parcelable[] newArray(int size) {
      return new ProductCategory$$Parcelable[size];
    }
  };

  @SuppressWarnings("WeakerAccess")
  public static ProductCategory read(Parcel parcel, SlotList slotList) {
    int id = parcel.readInt();
    // An id that already has a slot is a back-reference to an object read earlier in this pass.
    if(slotList.hasIndex(id)) {
      // A slot still marked as a placeholder holds no finished object, so there is nothing valid
      // to return for this id.
      if(slotList.isPlaceholder(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else {
        return (ProductCategory) slotList.get(id);
      }
    }

    // The slot is reserved and filled with the empty instance before any children are read, so
    // nested reads that refer back to this category get this object.
    int loopIndex = slotList.appendPlaceholder();

    ProductCategory productCategory = new ProductCategory();

    slotList.set(loopIndex, productCategory);
    int imagesHashSize = parcel.readInt();
    Map<java.lang.String, java.lang.String> imagesHash;

    if(imagesHashSize < 0) {
      imagesHash = null;
    } else {
      imagesHash = new HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(imagesHashSize));
      for(int i = 0; i < imagesHashSize; i++) {
        // Java evaluates arguments left to right, so the first readString is the key and the
        // second is the value, as write emits them.
        imagesHash.put(parcel.readString(), parcel.readString());
      }
    }
    productCategory.imagesHash = imagesHash;
    int metaDataSize = parcel.readInt();

    List<ProductMetaData> metaDataList;
    if(metaDataSize < 0) {
      metaDataList = null;
    } else {
      metaDataList = new ArrayList<>(metaDataSize);

      for(int i = 0; i < metaDataSize; i++) {
        metaDataList.add(ProductMetaData$$Parcelable.read(parcel, slotList));
      }
    }
    productCategory.metaDataList = metaDataList;
    // This read must come after metaDataList and before the three strings, matching write;
    // swapping any two reads shifts every field after them.
    InjectionUtil.setField(ProductCategory.class, productCategory, "productCategoryId", parcel.readLong());
    InjectionUtil.setField(ProductCategory.class, productCategory, "imageBaseUrl", parcel.readString());
    InjectionUtil.setField(ProductCategory.class, productCategory, "imageUrl", parcel.readString());
    productCategory.description = parcel.readString();
    productCategory.slug = parcel.readString();
    int productsSize = parcel.readInt();

    List<Product> products;
    if(productsSize < 0) {
      products = null;
    } else {
      products = new ArrayList<>(productsSize);
      for(int i = 0; i < productsSize; i++) {
        products.add(Product$$Parcelable.read(parcel, slotList));
      }
    }

    productCategory.products = products;

    productCategory.setName(parcel.readString());

    // Stores the finished instance under the identity that write gave it, so later back-references
    // with this id return it.
    slotList.set(id, productCategory);
    return productCategory;
  }

}
