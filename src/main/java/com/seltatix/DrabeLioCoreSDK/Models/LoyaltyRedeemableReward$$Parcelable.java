/*
 * Converts a LoyaltyRedeemableReward to and from an Android Parcel through a Parcelable holder.
 * write emits an instance id and then seven values through getters in the order int, string,
 * string, string, int, string, string, and read applies the same sequence through setters. Because
 * the Parcel keeps no field names, the position of each value is the only thing linking the two
 * methods. A SlotList per top-level call records instances already handled, so a repeated reward
 * is written as its id and read back as the same object.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.parcel.ParcelHolder;
import app.parcel.SlotList;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class LoyaltyRedeemableReward$$Parcelable
    implements Parcelable, ParcelHolder
{

    private LoyaltyRedeemableReward loyaltyRedeemableReward;
    public static final android.os.Parcelable.Creator<LoyaltyRedeemableReward$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {

        public LoyaltyRedeemableReward$$Parcelable createFromParcel(Parcel parcel)
        {
            // Unparceling always begins with an empty SlotList, so ids refer only to this parcel.
            return new LoyaltyRedeemableReward$$Parcelable(LoyaltyRedeemableReward$$Parcelable.read(parcel, new SlotList()));
        }

        public LoyaltyRedeemableReward$$Parcelable[] newArray(int i)
        {
            return new LoyaltyRedeemableReward$$Parcelable[i];
        }

    }
;

    public LoyaltyRedeemableReward$$Parcelable(LoyaltyRedeemableReward loyaltyRedeemableReward1)
    {
        loyaltyRedeemableReward = loyaltyRedeemableReward1;
    }

    public static LoyaltyRedeemableReward read(Parcel parcel, SlotList slotlist)
    {
        int i = parcel.readInt();
        // A seen id returns the stored reward; a slot still holding a placeholder throws
        // ParcelerRuntimeException.
        if (slotlist.hasIndex(i)) {
            if (slotlist.isPlaceholder(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (LoyaltyRedeemableReward) slotlist.get(i);
        } else
        {
            // A slot is reserved and filled with the new reward before any of its fields are read.
            int j = slotlist.appendPlaceholder();
            LoyaltyRedeemableReward loyaltyredeemablereward = new LoyaltyRedeemableReward();
            slotlist.set(j, loyaltyredeemablereward);
            // redeemableId comes first as an int, directly after the instance id, matching the
            // first writeInt in write.
            loyaltyredeemablereward.setRedeemableId(parcel.readInt());
            loyaltyredeemablereward.setMetaData(parcel.readString());
            loyaltyredeemablereward.setRedeemableProperties(parcel.readString());
            loyaltyredeemablereward.setName(parcel.readString());
            // The points value is the second int, sitting between name and description; moving it
            // would misalign every later read.
            loyaltyredeemablereward.setPointsRequiredToRedeem(parcel.readInt());
            loyaltyredeemablereward.setDescription(parcel.readString());
            loyaltyredeemablereward.setRedeemableImageUrl(parcel.readString());
            // The finished reward is stored under the stream id for later references in this
            // parcel.
            slotlist.set(i, loyaltyredeemablereward);
            return loyaltyredeemablereward;
        }
    }

    public static void write(LoyaltyRedeemableReward loyaltyredeemablereward, Parcel parcel, int i, SlotList slotlist)
    {
        // indexOf returns -1 for a reward not yet in this parcel; any other value is written alone
        // as a back-reference.
        int j = slotlist.indexOf(loyaltyredeemablereward);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(slotlist.append(loyaltyredeemablereward));
            // Each value here must keep its position and type to line up with the matching read
            // call.
            parcel.writeInt(loyaltyredeemablereward.getRedeemableId());
            parcel.writeString(loyaltyredeemablereward.getMetaData());
            parcel.writeString(loyaltyredeemablereward.getRedeemableProperties());
            parcel.writeString(loyaltyredeemablereward.getName());
            parcel.writeInt(loyaltyredeemablereward.getPointsRequiredToRedeem());
            parcel.writeString(loyaltyredeemablereward.getDescription());
            parcel.writeString(loyaltyredeemablereward.getRedeemableImageUrl());
            return;
        }
    }

    public int describeContents()
    {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public LoyaltyRedeemableReward getParcel()
    {
        // Returns the reward passed to the constructor, which for an unparceled holder is the one
        // built by read through CREATOR.
        return loyaltyRedeemableReward;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Fresh SlotList per top-level write, so ids restart for each parcel.
        write(loyaltyRedeemableReward, parcel, i, new SlotList());
    }

}
