/*
 * Flattens a Product into an Android Parcel and rebuilds it, field by field, in one fixed order
 * that read and write must share. write first records the product in a SlotList and emits its slot
 * index; when the same instance comes up again, only that index is written, and read uses the
 * index to return the instance it already built. Nested ProductMetaData, ProductAvailability and
 * ProductModifierCategory values go through their own static read and write with the same
 * SlotList, so shared objects stay shared across the whole tree. Private Product fields are
 * reached by name through InjectionUtil, and public ones directly.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.MapsUtil;
import org.parceler.InjectionUtil;
import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable
        implements Parcelable, ParcelHolder<Product> {
    /**
     * The wrapped product, returned unchanged by getParcel and written by writeToParcel.
     */
    private Product product;

    /**
     * Android calls this to unparcel; each call starts an empty SlotList, so instance sharing is
     * tracked only within one parcel.
     */
    public static final Parcelable.Creator<Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {
        @Override
        public Product$$Parcelable createFromParcel(Parcel parcel) {
            return new Product$$Parcelable(Product$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public Product$$Parcelable[] newArray(int i) {
            return new Product$$Parcelable[i];
        }
    };

    public Product$$Parcelable(Product product) {
        this.product = product;
    }

    /**
     * Returns the Product for the next record in the parcel. The leading int is the slot index
     * that write emitted; a filled slot means the object was already read earlier in this parcel,
     * so that same instance is returned rather than a second copy.
     */
    public static Product read(Parcel parcel, SlotList slotList) {
        Product product;
        int identity = parcel.readInt();
        if (slotList.hasIndex(identity)) {
            if (!slotList.isPlaceholder(identity)) {
                return (Product) slotList.get(identity);
            }
            // When the slot is still marked as a placeholder, read throws ParcelerRuntimeException
            // and deserialization stops here.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The empty Product is registered in the SlotList before any nested read, so a nested
        // record that refers back to this product by index can resolve to this instance.
        int appendPlaceholder = slotList.appendPlaceholder();
        Product instance = new Product();
        slotList.set(appendPlaceholder, instance);
        // A count of -1 stands for a null list, since write emits -1 for null and the size
        // otherwise; a count of 0 yields an empty list, not null.
        int metaDataSize = parcel.readInt();
        ArrayList metaDataList = null;
        if (metaDataSize < 0) {
            product = instance;
        } else {
            ArrayList readMetaData = new ArrayList(metaDataSize);
            for (int index = 0; index < metaDataSize; index++) {
                readMetaData.add(ProductMetaData$$Parcelable.read(parcel, slotList));
            }
            product = instance;
            metaDataList = readMetaData;
        }
        // From here on every field must be read in exactly the order write emits it; changing one
        // side alone shifts every later value. Booleans travel as ints, and only 1 reads as true.
        product.metaDataList = metaDataList;
        // Private fields are set by name through InjectionUtil, so renaming a Product field
        // without updating these strings breaks this path at runtime rather than at compile time.
        InjectionUtil.setField(Product.class, instance, "chainProductId", Long.valueOf(parcel.readLong()));
        product.featured = parcel.readInt() == 1;
        InjectionUtil.setField(Product.class, instance, "isUpsell", Boolean.valueOf(parcel.readInt() == 1));
        InjectionUtil.setField(Product.class, instance, "description", parcel.readString());
        product.customData = parcel.readString();
        InjectionUtil.setField(Product.class, instance, "source", parcel.readString());
        product.availability = ProductAvailability$$Parcelable.read(parcel, slotList);
        InjectionUtil.setField(Product.class, instance, "imageUrl", parcel.readString());
        InjectionUtil.setField(Product.class, instance, "baseCalories", parcel.readString());
        InjectionUtil.setField(Product.class, instance, "maxCalories", parcel.readString());
        product.featuredMessage = parcel.readString();
        InjectionUtil.setField(Product.class, instance, "minimumQuantity", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(Product.class, instance, "slug", parcel.readString());
        InjectionUtil.setField(Product.class, instance, "maximumQuantity", Integer.valueOf(parcel.readInt()));
        int imagesSize = parcel.readInt();
        // Maps follow the same -1-for-null rule; entries come as key then value strings, so a size
        // of 2 is followed by k1, v1, k2, v2.
        HashMap imagesHash = imagesSize < 0 ? null : new HashMap(MapsUtil.initialHashMapCapacity(imagesSize));
        for (int index = 0; index < imagesSize; index++) {
            imagesHash.put(parcel.readString(), parcel.readString());
        }
        product.imagesHash = imagesHash;
        InjectionUtil.setField(Product.class, instance, "cost", Double.valueOf(parcel.readDouble()));
        InjectionUtil.setField(Product.class, instance, "productId", Long.valueOf(parcel.readLong()));
        product.caloriesSeparator = parcel.readString();
        InjectionUtil.setField(Product.class, instance, "quantityIncrement", Integer.valueOf(parcel.readInt()));
        int handoffModesSize = parcel.readInt();
        ArrayList handoffModes = handoffModesSize < 0 ? null : new ArrayList(handoffModesSize);
        for (int index = 0; index < handoffModesSize; index++) {
            handoffModes.add(parcel.readString());
        }
        product.unavailableHandoffModes = handoffModes;
        InjectionUtil.setField(Product.class, instance, "shortDescription", parcel.readString());
        // menuLabelsHash is nested: each outer key is followed by its inner map's own count, so an
        // outer entry can hold a null inner map when that count is -1.
        int menuLabelsSize = parcel.readInt();
        HashMap menuLabelsHash = menuLabelsSize < 0 ? null : new HashMap(MapsUtil.initialHashMapCapacity(menuLabelsSize));
        for (int index = 0; index < menuLabelsSize; index++) {
            String readString = parcel.readString();
            int labelsSize = parcel.readInt();
            HashMap labels = labelsSize < 0 ? null : new HashMap(MapsUtil.initialHashMapCapacity(labelsSize));
            for (int labelIndex = 0; labelIndex < labelsSize; labelIndex++) {
                labels.put(parcel.readString(), parcel.readString());
            }
            menuLabelsHash.put(readString, labels);
        }
        product.menuLabelsHash = menuLabelsHash;
        product.endHour = parcel.readInt();
        InjectionUtil.setField(Product.class, instance, "minimumBasketQuantity", Integer.valueOf(parcel.readInt()));
        int categoriesSize = parcel.readInt();
        // Modifier categories form an array, so the count fixes its length up front and each
        // element is filled by the nested reader sharing this SlotList.
        ProductModifierCategory[] categories = categoriesSize < 0 ? null : new ProductModifierCategory[categoriesSize];
        for (int index = 0; index < categoriesSize; index++) {
            categories[index] = ProductModifierCategory$$Parcelable.read(parcel, slotList);
        }
        product.modifierCategories = categories;
        product.startHour = parcel.readInt();
        InjectionUtil.setField(Product.class, instance, "maximumBasketQuantity", Integer.valueOf(parcel.readInt()));
        // The name is the last field in the layout; it is written through getName and read back
        // through setFullName, which stores it as is.
        product.setFullName(parcel.readString());
        // The finished instance is stored under the identity from the parcel, so later records
        // that carry the same index get this object.
        slotList.set(identity, instance);
        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new SlotList per top-level write numbers objects from scratch; flags are only passed
        // through to the nested writers.
        write(this.product, parcel, i, new SlotList());
    }

    /**
     * Emits a Product in the layout read expects. When slotList.indexOf finds this instance
     * already written in this parcel, only its index is written and no fields follow, which read
     * turns back into the same object.
     */
    public static void write(Product product, Parcel parcel, int flags, SlotList slotList) {
        int index = slotList.indexOf(product);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        // append records the product and yields the index written here, ahead of the fields, so a
        // nested reference back to this product finds it.
        parcel.writeInt(slotList.append(product));
        // Null collections are written as a -1 count, which read maps back to null.
        if (product.metaDataList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.metaDataList.size());
            for (ProductMetaData productMetaData : product.metaDataList) {
                ProductMetaData$$Parcelable.write(productMetaData, parcel, flags, slotList);
            }
        }
        // Primitive private fields are fetched through InjectionUtil with the primitive TYPE and
        // unboxed; the order of these calls is the wire format.
        parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Product.class, product, "chainProductId")).longValue());
        parcel.writeInt(product.featured ? 1 : 0);
        parcel.writeInt(((Boolean) InjectionUtil.getField(Boolean.TYPE, Product.class, product, "isUpsell")).booleanValue() ? 1 : 0);
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "description"));
        parcel.writeString(product.customData);
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "source"));
        ProductAvailability$$Parcelable.write(product.availability, parcel, flags, slotList);
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "imageUrl"));
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "baseCalories"));
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "maxCalories"));
        parcel.writeString(product.featuredMessage);
        parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Product.class, product, "minimumQuantity")).intValue());
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "slug"));
        parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Product.class, product, "maximumQuantity")).intValue());
        if (product.imagesHash == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.imagesHash.size());
            for (Map.Entry<String, String> entry : product.imagesHash.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        parcel.writeDouble(((Double) InjectionUtil.getField(Double.TYPE, Product.class, product, "cost")).doubleValue());
        parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Product.class, product, "productId")).longValue());
        parcel.writeString(product.caloriesSeparator);
        parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Product.class, product, "quantityIncrement")).intValue());
        if (product.unavailableHandoffModes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.unavailableHandoffModes.size());
            for (String str : product.unavailableHandoffModes) {
                parcel.writeString(str);
            }
        }
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "shortDescription"));
        if (product.menuLabelsHash == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.menuLabelsHash.size());
            for (Map.Entry<String, Map<String, String>> labelEntry : product.menuLabelsHash.entrySet()) {
                parcel.writeString(labelEntry.getKey());
                // A null inner label map is written as -1, so read can restore it as null inside
                // the outer map.
                if (labelEntry.getValue() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(labelEntry.getValue().size());
                    for (Map.Entry<String, String> nameEntry : labelEntry.getValue().entrySet()) {
                        parcel.writeString(nameEntry.getKey());
                        parcel.writeString(nameEntry.getValue());
                    }
                }
            }
        }
        parcel.writeInt(product.endHour);
        parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Product.class, product, "minimumBasketQuantity")).intValue());
        if (product.modifierCategories == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.modifierCategories.length);
            // Each category goes through its own writer with the shared SlotList, so a category
            // instance that appears twice is written once and referenced by index.
            for (ProductModifierCategory productModifierCategory : product.modifierCategories) {
                ProductModifierCategory$$Parcelable.write(productModifierCategory, parcel, flags, slotList);
            }
        }
        parcel.writeInt(product.startHour);
        parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Product.class, product, "maximumBasketQuantity")).intValue());
        parcel.writeString(product.getName());
    }

    @Override
    public Product getParcel() {
        return this.product;
    }
}
