/*
 * Holds the details of a confirmed waitlist entry and can be carried through a Bundle or
 * navigation arguments as a Parcelable. equals, hashCode and toString are written by hand over all
 * twelve fields, the way a data class would generate them. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and the same read and write types.
 * Adding, removing or reordering a field means changing all five methods together.
 */
package com.seltatix.libs.waitlist.ui

import android.os.Parcel
import android.os.Parcelable

class WaitlistSuccessData(
    val storeRef: String,
    val id: String,
    val confirmationNumber: String,
    val minWaitingTime: Int,
    val maxWaitingTime: Int,
    val guestPhoneNumber: String,
    val guestName: String,
    val notes: String,
    val partySize: Int,
    val includeHighChair: Boolean,
    val includeWheelChair: Boolean,
    val guestEmail: String
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WaitlistSuccessData) {
            return false
        }
        // Two instances are equal only when all twelve fields match, so two entries that differ in
        // nothing but notes or guestEmail are still not equal.
        return storeRef == other.storeRef && id == other.id && confirmationNumber == other.confirmationNumber && minWaitingTime == other.minWaitingTime && maxWaitingTime == other.maxWaitingTime && guestPhoneNumber == other.guestPhoneNumber && guestName == other.guestName && notes == other.notes && partySize == other.partySize && includeHighChair == other.includeHighChair && includeWheelChair == other.includeWheelChair && guestEmail == other.guestEmail
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, so equal
     * objects always get equal hashes. Swapping two field values usually changes the result.
     */
    override fun hashCode(): Int {
        var result = storeRef.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + confirmationNumber.hashCode()
        result = 31 * result + minWaitingTime.hashCode()
        result = 31 * result + maxWaitingTime.hashCode()
        result = 31 * result + guestPhoneNumber.hashCode()
        result = 31 * result + guestName.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + partySize.hashCode()
        result = 31 * result + includeHighChair.hashCode()
        result = 31 * result + includeWheelChair.hashCode()
        result = 31 * result + guestEmail.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field in declaration order, including the guest's name, phone number and
        // email.
        return "WaitlistSuccessData(storeRef=" + storeRef + ", id=" + id + ", confirmationNumber=" + confirmationNumber + ", minWaitingTime=" + minWaitingTime + ", maxWaitingTime=" + maxWaitingTime + ", guestPhoneNumber=" + guestPhoneNumber + ", guestName=" + guestName + ", notes=" + notes + ", partySize=" + partySize + ", includeHighChair=" + includeHighChair + ", includeWheelChair=" + includeWheelChair + ", guestEmail=" + guestEmail + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeRef)
        dest.writeString(id)
        dest.writeString(confirmationNumber)
        dest.writeInt(minWaitingTime)
        dest.writeInt(maxWaitingTime)
        dest.writeString(guestPhoneNumber)
        dest.writeString(guestName)
        dest.writeString(notes)
        dest.writeInt(partySize)
        // Booleans are stored as ints, 1 or 0. They are read back with != 0, so any nonzero value
        // becomes true.
        dest.writeInt(if (includeHighChair) 1 else 0)
        dest.writeInt(if (includeWheelChair) 1 else 0)
        dest.writeString(guestEmail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitlistSuccessData> =
            object : Parcelable.Creator<WaitlistSuccessData> {
                // Reads the values in exactly the order writeToParcel wrote them. Each
                // readString()!! throws NullPointerException if a string comes back null.
                override fun createFromParcel(parcel: Parcel): WaitlistSuccessData {
                    return WaitlistSuccessData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!
                    )
                }

                // Used by the framework when unparcelling arrays; the slots start as null.
                override fun newArray(size: Int): Array<WaitlistSuccessData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
