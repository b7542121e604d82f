/*
 * Carries a BillingAccount through an Android Parcel as an index followed by seven values:
 * accountId, balance, accountType, cardType, description, expiration and cardSuffix. write and
 * read must keep this order in step. The SlotList passed in lets a BillingScheme that holds the
 * same account object twice send it once and then refer to it by index.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class BillingAccount$$Parcelable
    implements Parcelable, ParcelHolder<BillingAccount>
{

    @Override
    public BillingAccount getParcel() {
        return billingAccount;
    }

    private BillingAccount billingAccount;
    public final static Parcelable.Creator<BillingAccount$$Parcelable> CREATOR = new Parcelable.Creator<BillingAccount$$Parcelable>() {


        @Override
        public BillingAccount$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new SlotList, so indices resolve only within this parcel.
            return new BillingAccount$$Parcelable(BillingAccount$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public BillingAccount$$Parcelable[] newArray(int size) {
            return new BillingAccount$$Parcelable[size] ;
        }

    }
    ;

    public BillingAccount$$Parcelable(BillingAccount billingAccount) {
        this.billingAccount = billingAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BillingAccount$$Parcelable.write(billingAccount, parcel, flags, new SlotList());
    }

    /**
     * If account is already in slotList, only its earlier index is written; otherwise the new
     * index precedes the seven values. account must be non-null because its fields are read
     * directly.
     */
    public static void write(BillingAccount account, Parcel parcel, int flags, SlotList slotList) {
        int indexOfExisting;
        indexOfExisting = slotList.indexOf(account);
        if (indexOfExisting != -1) {
            parcel.writeInt(indexOfExisting);
            return;
        }
        parcel.writeInt(slotList.append(account));
        parcel.writeLong(((account.accountId)));
        parcel.writeDouble(((account.balance)));
        parcel.writeString(((account.accountType)));
        parcel.writeString(((account.cardType)));
        parcel.writeString(((account.description)));
        parcel.writeString(((account.expiration)));
        parcel.writeString(((account.cardSuffix)));
    }

    public static BillingAccount read(Parcel parcel, SlotList slotList) {
        BillingAccount account;
        final int reservation = parcel.readInt();
        if (slotList.hasIndex(reservation)) {
            // A placeholder at this index means the account is still being built higher up the
            // call chain, so it cannot be returned yet.
            if (slotList.isPlaceholder(reservation)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BillingAccount) slotList.get(reservation));
        }
        // reserve a slot so that back references to this instance resolve while it is being read
        final int index = slotList.appendPlaceholder();
        account = new BillingAccount();
        slotList.set(index, account);
        // Values are assigned straight to public fields in the order write produced them.
        account.accountId = ((parcel.readLong()));
        account.balance = parcel.readDouble();
        account.accountType = ((parcel.readString()));
        account.cardType = ((parcel.readString()));
        account.description = ((parcel.readString()));
        account.expiration = ((parcel.readString()));
        account.cardSuffix = ((parcel.readString()));
        // Stores the finished account under the index read from the parcel, where later bare
        // indices look it up.
        slotList.set(reservation, account);
        return account;
    }

}
