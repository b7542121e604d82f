/*
 * Writes and reads a ProductModifierCategory, with its nested lists and object handed to the
 * static write and read of their own wrappers using the same SlotList. Scalars go out as longs,
 * ints and Strings, and booleans as 1 or 0. A list is written as its size followed by its items,
 * and the single availability object as a 1 followed by its data. A null list or object is written
 * as -1. read must consume every value in the same order as write, because the Parcel has no field
 * names, so adding, removing or reordering a field means changing both methods together.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ProductModifierCategory. Modifiers and the selected ones share the slot list, so a selection still points at one of the category's modifiers after reading.
 */
public class ProductModifierCategory$$Parcelable implements Parcelable, ParcelHolder {

    private final ProductModifierCategory productModifierCategory$$0;

    public ProductModifierCategory$$Parcelable(ProductModifierCategory productModifierCategory) {
        this.productModifierCategory$$0 = productModifierCategory;
    }

    /** An instance already written in this parcel is sent as its slot index only. */
    public static void write(ProductModifierCategory productModifierCategory, Parcel parcel, int flags, SlotList slotList) {
        // A category already in the slot list goes out as its index alone, and none of its fields
        // or lists are written.
        int index = slotList.indexOf(productModifierCategory);
        if (index != -1) {
            parcel.writeInt(index);
            return;
        }
        // The category is recorded before its nested items are written, so any item that refers
        // back to it is written as an index.
        parcel.writeInt(slotList.append(productModifierCategory));
        parcel.writeLong(productModifierCategory.modifierCategoryId);
        parcel.writeString(productModifierCategory.name);
        // Booleans are stored as ints: true as 1 and false as 0.
        parcel.writeInt(productModifierCategory.isMandatory ? 1 : 0);
        // -1 marks a null list, while an empty list writes 0; read gives back null for -1 and an
        // empty list for 0, so the two cases stay distinct.
        if (productModifierCategory.modifiers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productModifierCategory.modifiers.size());
            for (ProductModifier item : productModifierCategory.modifiers) {
                // Passing the shared slotList lets a modifier reached more than once in this
                // parcel be written once and referenced by index afterwards.
                ProductModifier$$Parcelable.write(item, parcel, flags, slotList);
            }
        }
        // These eight ints and flags, plus explanationText and hideChoiceCost, must keep this
        // exact order, because read pulls them back one by one.
        parcel.writeInt(productModifierCategory.minSelects);
        parcel.writeInt(productModifierCategory.maxSelects);
        parcel.writeInt(productModifierCategory.minAggregateQuantity);
        parcel.writeInt(productModifierCategory.maxAggregateQuantity);
        parcel.writeInt(productModifierCategory.minChoiceQuantity);
        parcel.writeInt(productModifierCategory.maxChoiceQuantity);
        parcel.writeInt(productModifierCategory.supportsChoiceQuantities ? 1 : 0);
        parcel.writeInt(productModifierCategory.choiceQuantityIncrement);
        parcel.writeString(productModifierCategory.explanationText);
        parcel.writeInt(productModifierCategory.hideChoiceCost ? 1 : 0);
        if (productModifierCategory.metaDataList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productModifierCategory.metaDataList.size());
            for (ProductMetaData item : productModifierCategory.metaDataList) {
                ProductMetaData$$Parcelable.write(item, parcel, flags, slotList);
            }
        }
        // A single object uses 1 as its present marker rather than a size; read only checks
        // whether the marker is below zero.
        if (productModifierCategory.modifierAvailability == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            ProductModifierAvailability$$Parcelable.write(productModifierCategory.modifierAvailability, parcel, flags, slotList);
        }
        // Selected modifiers are written last, after all the modifiers, so they share the slot
        // entries already made for the category's modifiers.
        if (productModifierCategory.selectedModifiers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productModifierCategory.selectedModifiers.size());
            for (ProductModifierSelected item : productModifierCategory.selectedModifiers) {
                ProductModifierSelected$$Parcelable.write(item, parcel, flags, slotList);
            }
        }
    }

    public static ProductModifierCategory read(Parcel parcel, SlotList slotList) {
        // The first int is the slot index that write put out; a known index returns the existing
        // category and reads nothing more.
        int index = parcel.readInt();
        if (slotList.hasIndex(index)) {
            if (slotList.isPlaceholder(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductModifierCategory) slotList.get(index);
        }
        // A slot is reserved and filled with the new category before its nested items are read, so
        // they can resolve a reference back to it.
        int placeholder = slotList.appendPlaceholder();
        ProductModifierCategory productModifierCategory = new ProductModifierCategory();
        slotList.set(placeholder, productModifierCategory);
        productModifierCategory.modifierCategoryId = parcel.readLong();
        productModifierCategory.name = parcel.readString();
        // Any value other than 1, including a corrupt one, reads as false.
        productModifierCategory.isMandatory = parcel.readInt() == 1;
        int modifiersSize = parcel.readInt();
        // A negative size means the list was null on write; 0 gives an empty list, and n reads
        // exactly n items.
        if (modifiersSize >= 0) {
            productModifierCategory.modifiers = new ArrayList<>(modifiersSize);
            for (int i = 0; i < modifiersSize; i++) {
                productModifierCategory.modifiers.add(ProductModifier$$Parcelable.read(parcel, slotList));
            }
        } else {
            productModifierCategory.modifiers = null;
        }
        productModifierCategory.minSelects = parcel.readInt();
        productModifierCategory.maxSelects = parcel.readInt();
        productModifierCategory.minAggregateQuantity = parcel.readInt();
        productModifierCategory.maxAggregateQuantity = parcel.readInt();
        productModifierCategory.minChoiceQuantity = parcel.readInt();
        productModifierCategory.maxChoiceQuantity = parcel.readInt();
        productModifierCategory.supportsChoiceQuantities = parcel.readInt() == 1;
        productModifierCategory.choiceQuantityIncrement = parcel.readInt();
        productModifierCategory.explanationText = parcel.readString();
        productModifierCategory.hideChoiceCost = parcel.readInt() == 1;
        int metaDataListSize = parcel.readInt();
        // Follows the same size rule as modifiers: -1 restores null, and any size from 0 up reads
        // that many entries.
        if (metaDataListSize >= 0) {
            productModifierCategory.metaDataList = new ArrayList<>(metaDataListSize);
            for (int i = 0; i < metaDataListSize; i++) {
                productModifierCategory.metaDataList.add(ProductMetaData$$Parcelable.read(parcel, slotList));
            }
        } else {
            productModifierCategory.metaDataList = null;
        }
        // The marker is read and then dropped; any negative value gives null, and otherwise the
        // availability object follows directly.
        productModifierCategory.modifierAvailability = parcel.readInt() < 0 ? null : ProductModifierAvailability$$Parcelable.read(parcel, slotList);
        int selectedModifiersSize = parcel.readInt();
        // Read last to mirror write; it uses the same slotList, so index-only entries resolve to
        // instances read earlier in this call.
        if (selectedModifiersSize >= 0) {
            productModifierCategory.selectedModifiers = new ArrayList<>(selectedModifiersSize);
            for (int i = 0; i < selectedModifiersSize; i++) {
                productModifierCategory.selectedModifiers.add(ProductModifierSelected$$Parcelable.read(parcel, slotList));
            }
        } else {
            productModifierCategory.selectedModifiers = null;
        }
        // Stores the category under the index from the parcel, so later index-only references to
        // it resolve to this object.
        slotList.set(index, productModifierCategory);
        return productModifierCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts an empty list, so its indices are valid only within this
        // parcel.
        write(productModifierCategory$$0, parcel, flags, new SlotList());
    }

    @Override
    public ProductModifierCategory getParcel() {
        return productModifierCategory$$0;
    }

    public static final Creator<ProductModifierCategory$$Parcelable> CREATOR = new Creator<ProductModifierCategory$$Parcelable>() {
        @Override
        public ProductModifierCategory$$Parcelable createFromParcel(Parcel parcel) {
            // An empty list matches the one writeToParcel starts, so the first index read lines up
            // with the first one written.
            return new ProductModifierCategory$$Parcelable(read(parcel, new SlotList()));
        }

        @Override
        public ProductModifierCategory$$Parcelable[] newArray(int size) {
            return new ProductModifierCategory$$Parcelable[size];
        }
    };
}
