/*
 * Carries a CreditCard across an Android Parcel through a Parcelable holder. write emits an id and
 * then 22 values taken from getters, and read pulls them back in the identical order through
 * setters; any mismatch of order or type between the two shifts every later value. The three flags
 * travel as ints 1 or 0, the amount and tip as doubles and the account id as a long. A SlotList
 * created per top-level call tracks instances already seen, so a repeated card costs only its id.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class CreditCard$$Parcelable
    implements Parcelable, ParcelHolder
{

    private CreditCard creditCard;
    public static final android.os.Parcelable.Creator<CreditCard$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public CreditCard$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each unparcel begins with an empty SlotList, matching the fresh list that
            // writeToParcel uses.
            return new CreditCard$$Parcelable(CreditCard$$Parcelable.read(parcel, new SlotList()));
        }

        public CreditCard$$Parcelable[] newArray(int i)
        {
            return new CreditCard$$Parcelable[i];
        }

    }
;

    public CreditCard$$Parcelable(CreditCard creditCard1)
    {
        creditCard = creditCard1;
    }

    public static CreditCard read(Parcel parcel, SlotList slotlist)
    {
        int i = parcel.readInt();
        // For an id already in the list, a placeholder slot throws ParcelerRuntimeException
        // because that instance is unfinished; otherwise the earlier CreditCard is returned.
        if (slotlist.hasIndex(i)) {
            if (slotlist.isPlaceholder(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CreditCard) slotlist.get(i);
        } else
        {
            // A slot is reserved and filled with the new instance before any field is read.
            int j = slotlist.appendPlaceholder();
            CreditCard creditcard = new CreditCard();
            slotlist.set(j, creditcard);
            creditcard.setZip(parcel.readString());
            creditcard.setLastName(parcel.readString());
            creditcard.setCvv(parcel.readString());
            // The amount is a double sitting between two strings; it has to stay at this position
            // to match writeDouble in write.
            creditcard.setAmount(parcel.readDouble());
            creditcard.setExpirymonth(parcel.readInt());
            creditcard.setAddress2(parcel.readString());
            creditcard.setCity(parcel.readString());
            creditcard.setAddress1(parcel.readString());
            creditcard.setCardType(parcel.readString());
            creditcard.setDescription(parcel.readString());
            creditcard.setCardSuffix(parcel.readString());
            creditcard.setToken(parcel.readString());
            creditcard.setAccountId(parcel.readLong());
            creditcard.setFirstName(parcel.readString());
            // Only the int 1 becomes true; 0, or any other value such as 2, becomes false. The
            // flags arrive as saveOnFile, then default, then selected.
            creditcard.setSaveOnFile(parcel.readInt() == 1);
            creditcard.setDefault(parcel.readInt() == 1);
            creditcard.setSelected(parcel.readInt() == 1);
            creditcard.setExpiryyear(parcel.readInt());
            creditcard.setTip(parcel.readDouble());
            creditcard.setExpiration(parcel.readString());
            creditcard.setState(parcel.readString());
            creditcard.setCardnumber(parcel.readString());
            // The finished card is registered under the stream id for later references in the same
            // parcel.
            slotlist.set(i, creditcard);
            return creditcard;
        }
    }

    public static void write(CreditCard creditcard, Parcel parcel, int i, SlotList slotlist)
    {
        // -1 means this card is not yet in this parcel; a known card is written as its id alone.
        int j = slotlist.indexOf(creditcard);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(slotlist.append(creditcard));
            parcel.writeString(creditcard.getZip());
            parcel.writeString(creditcard.getLastName());
            parcel.writeString(creditcard.getCvv());
            parcel.writeDouble(creditcard.getAmount());
            parcel.writeInt(creditcard.getExpirymonth());
            parcel.writeString(creditcard.getAddress2());
            parcel.writeString(creditcard.getCity());
            parcel.writeString(creditcard.getAddress1());
            parcel.writeString(creditcard.getCardType());
            parcel.writeString(creditcard.getDescription());
            parcel.writeString(creditcard.getCardSuffix());
            parcel.writeString(creditcard.getToken());
            parcel.writeLong(creditcard.getAccountId());
            parcel.writeString(creditcard.getFirstName());
            int k;
            // Each flag is written as 1 for true and 0 for false, with k reused for all three.
            if (creditcard.getSaveOnFile())
                k = 1;
            else
                k = 0;
            parcel.writeInt(k);
            if (creditcard.isDefault())
                k = 1;
            else
                k = 0;
            parcel.writeInt(k);
            if (creditcard.isSelected())
                k = 1;
            else
                k = 0;
            parcel.writeInt(k);
            parcel.writeInt(creditcard.getExpiryyear());
            parcel.writeDouble(creditcard.getTip());
            parcel.writeString(creditcard.getExpiration());
            parcel.writeString(creditcard.getState());
            parcel.writeString(creditcard.getCardnumber());
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public CreditCard getParcel()
    {
        return creditCard;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh SlotList per call, so ids start over for every top-level parcel.
        write(creditCard, parcel, i, new SlotList());
    }

}
