/*
 * Carries a BillingScheme, with its arrays of BillingAccount and BillingSetting objects, through
 * an Android Parcel. write sends an index, then the id, name and two flags, the accounts array,
 * another flag and type, the settings array, and a final flag. read takes them in that same
 * sequence. Each array is a count (-1 for null) followed by one nested record per element. Every
 * nested call shares one SlotList, so an account or setting repeated in the parcel is written once
 * and afterwards referenced by index.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;

import org.parceler.ParcelerRuntimeException;

public class BillingScheme$$Parcelable
    implements Parcelable, ParcelHolder<BillingScheme>
{

    @Override
    public BillingScheme getParcel() {
        return billingScheme;
    }

    private BillingScheme billingScheme;
    public final static Parcelable.Creator<BillingScheme$$Parcelable> CREATOR = new Parcelable.Creator<BillingScheme$$Parcelable>() {


        @Override
        public BillingScheme$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new SlotList, so indices only point at objects read from this parcel.
            return new BillingScheme$$Parcelable(BillingScheme$$Parcelable.read(parcel, new SlotList()));
        }

        @Override
        public BillingScheme$$Parcelable[] newArray(int size) {
            return new BillingScheme$$Parcelable[size] ;
        }

    }
    ;

    public BillingScheme$$Parcelable(BillingScheme billingScheme) {
        this.billingScheme = billingScheme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BillingScheme$$Parcelable.write(billingScheme, parcel, flags, new SlotList());
    }

    /**
     * A scheme already in slotList is written as its index alone. scheme must be non-null, and
     * each boolean goes out as 1 or 0.
     */
    public static void write(BillingScheme scheme, Parcel parcel, int flags, SlotList slotList) {
        int indexOfExisting;
        indexOfExisting = slotList.indexOf(scheme);
        if (indexOfExisting != -1) {
            parcel.writeInt(indexOfExisting);
            return;
        }
        parcel.writeInt(slotList.append(scheme));
        parcel.writeLong(((scheme.billingSchemeId)));
        parcel.writeString(((scheme.name)));
        parcel.writeInt(((scheme.supportsfulladdressverification)?1:0));
        parcel.writeInt(((scheme.supportsSaveOnFile)?1:0));
        // -1 marks a null array and 0 an empty one; two accounts give 2 followed by two account
        // records.
        if (scheme.accounts == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(scheme.accounts.length);
            for (BillingAccount account : scheme.accounts) {
                // If the same account object appears twice, the second write emits only its index,
                // and read returns the same instance for both positions.
                BillingAccount$$Parcelable.write(account, parcel, flags, slotList);
            }
        }
        parcel.writeInt(((scheme.supportsTokens)?1:0));
        parcel.writeString(((scheme.type)));
        // Settings use the same count-then-records encoding as accounts.
        if (scheme.billingSetting == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(scheme.billingSetting.length);
            for (BillingSetting setting : scheme.billingSetting) {
                BillingSetting$$Parcelable.write(setting, parcel, flags, slotList);
            }
        }
        // Any new value must be added at the same position in both write and read, or every later
        // value is misread.
        parcel.writeInt(((scheme.supportsOloPay)?1:0));
    }

    /**
     * Must consume values in write's order: billingSchemeId, name,
     * supportsfulladdressverification, supportsSaveOnFile, accounts, supportsTokens, type,
     * billingSetting, supportsOloPay.
     */
    public static BillingScheme read(Parcel parcel, SlotList slotList) {
        BillingScheme scheme;
        final int reservation = parcel.readInt();
        if (slotList.hasIndex(reservation)) {
            // A placeholder here means the scheme is still being read higher up, so no finished
            // instance is available.
            if (slotList.isPlaceholder(reservation)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BillingScheme) slotList.get(reservation));
        }
        // reserve a slot so that back references to this instance resolve while it is being read
        final int index = slotList.appendPlaceholder();
        scheme = new BillingScheme();
        slotList.set(index, scheme);
        scheme.billingSchemeId = ((parcel.readLong()));
        scheme.name = ((parcel.readString()));
        scheme.supportsfulladdressverification = (parcel.readInt()==1?true:false);
        scheme.supportsSaveOnFile = (parcel.readInt()==1?true:false);
        // Any negative count, not only -1, restores accounts as null.
        int accountCount = parcel.readInt();
        BillingAccount[] accounts;
        if (accountCount<0) {
            accounts = null;
        } else {
            accounts = new BillingAccount[accountCount];
            for (int i = 0; i <accountCount; i++) {
                // Through the shared slotList, an account stored as a bare index resolves to the
                // instance already read, so duplicates come back as one object.
                accounts[i] = BillingAccount$$Parcelable.read(parcel, slotList);
            }
        }
        scheme.accounts = accounts;
        scheme.supportsTokens = (parcel.readInt()==1?true:false);
        scheme.type = ((parcel.readString()));
        int settingCount = parcel.readInt();
        BillingSetting[] settings;
        if (settingCount<0) {
            settings = null;
        } else {
            settings = new BillingSetting[settingCount];
            // Settings are read with the same slotList, so repeated settings resolve to one
            // instance.
            for (int i = 0; i <settingCount; i++) {
                settings[i] = BillingSetting$$Parcelable.read(parcel, slotList);
            }
        }
        scheme.billingSetting = settings;
        // Only 1 reads as true; any other int gives false.
        scheme.supportsOloPay = (parcel.readInt()==1?true:false);
        slotList.set(reservation, scheme);
        return scheme;
    }

}
