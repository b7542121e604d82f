/*
 * Carries a BasketProduct, including its list of BasketChoice objects, through an Android Parcel.
 * write puts the product's index into the parcel, then its scalar fields and the choices as a
 * count with one nested record each, then totalCost and name. read walks the same sequence and
 * assigns the fields back. One SlotList threads through the product and every choice, so an object
 * that appears more than once in the parcel is written in full the first time and as a bare index
 * afterwards.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class BasketProduct$$Parcelable
    implements Parcelable, ParcelHolder<BasketProduct>
{

    @Override
    public BasketProduct getParcel() {
        return basketProduct;
    }

    private BasketProduct basketProduct;
    public final static Parcelable.Creator<BasketProduct$$Parcelable> CREATOR = new Parcelable.Creator<BasketProduct$$Parcelable>() {


        @Override
        public BasketProduct$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new SlotList, so indices resolve only against objects read from this
            // parcel.
            return new BasketProduct$$Parcelable(BasketProduct$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public BasketProduct$$Parcelable[] newArray(int size) {
            return new BasketProduct$$Parcelable[size] ;
        }

    }
    ;

    public BasketProduct$$Parcelable(BasketProduct basketProduct) {
        this.basketProduct = basketProduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BasketProduct$$Parcelable.write(basketProduct, parcel, flags, new SlotList());
    }

    /**
     * Public fields are read directly, so product must be non-null. If slotList already holds
     * product, only its earlier index is written and nothing else.
     */
    public static void write(BasketProduct product, Parcel parcel, int flags, SlotList slotList) {
        int indexOfExisting;
        indexOfExisting = slotList.indexOf(product);
        if (indexOfExisting != -1) {
            parcel.writeInt(indexOfExisting);
            return;
        }
        parcel.writeInt(slotList.append(product));
        parcel.writeLong(((product.basketProductId)));
        parcel.writeDouble(((product.baseCost)));
        parcel.writeInt(((product.quantity)));
        parcel.writeLong(((product.productId)));
        parcel.writeString(((product.specialInstructions)));
        parcel.writeString(((product.recipientName)));
        parcel.writeString(((product.customData)));
        // A null list is written as -1 and an empty one as 0, so the reader can tell them apart;
        // three choices give the count 3 followed by three choice records.
        List<BasketChoice> choices = product.choices;
        if (choices == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(choices.size());
            for (BasketChoice choice : product.choices) {
                // Reusing slotList means a choice object that already appeared earlier in the
                // parcel is written as just its index.
                BasketChoice$$Parcelable.write(choice, parcel, flags, slotList);
            }
        }
        parcel.writeDouble(((product.totalCost)));
        // name is private in BasketProduct, so it is read through its getter.
        parcel.writeString(((product.getName())));
    }

    /**
     * Field order here must mirror write exactly: basketProductId, baseCost, quantity, productId,
     * specialInstructions, recipientName, customData, choices, totalCost, name.
     */
    public static BasketProduct read(Parcel parcel, SlotList slotList) {
        BasketProduct product;
        final int reservation = parcel.readInt();
        if (slotList.hasIndex(reservation)) {
            if (slotList.isPlaceholder(reservation)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BasketProduct) slotList.get(reservation));
        }
        // reserve a slot so that back references to this instance resolve while it is being read
        final int index = slotList.appendPlaceholder();
        product = new BasketProduct();
        slotList.set(index, product);
        product.basketProductId = ((parcel.readLong()));
        product.baseCost = parcel.readDouble();
        product.quantity = ((parcel.readInt()));
        product.productId = ((parcel.readLong()));
        product.specialInstructions = ((parcel.readString()));
        product.recipientName = ((parcel.readString()));
        product.customData = ((parcel.readString()));
        int size = parcel.readInt();
        List<BasketChoice> listChoice;
        // Any negative count, not only -1, restores choices as null.
        if (size<0) {
            listChoice = null;
        } else {
            listChoice = new ArrayList<BasketChoice>(size);
            for (int i = 0; i <size; i++) {
                // Choices are read through the shared slotList, so a choice stored as a bare index
                // resolves to the instance already read from this parcel.
                listChoice.add(BasketChoice$$Parcelable.read(parcel, slotList));
            }
        }
        product.choices = listChoice;
        product.totalCost = parcel.readDouble();
        // name has no public field, so the setter is used.
        product.setName(((parcel.readString())));
        slotList.set(reservation, product);
        return product;
    }

}
